/*
 * Empty marker interface that enables the delete extensions for a resource.
 */
package pro.sollarex.shu.resource.operations

interface Deletable
