/*
 * Empty marker interface that enables the read extensions for a resource.
 */
package pro.sollarex.shu.resource.operations

interface Readable
