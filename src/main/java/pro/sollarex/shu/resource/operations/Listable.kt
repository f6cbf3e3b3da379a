/*
 * Empty marker interface that enables the list extensions for a resource.
 */
package pro.sollarex.shu.resource.operations

interface Listable
