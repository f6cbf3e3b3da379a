/*
 * Empty marker interface that enables the update extensions for a resource.
 */
package pro.sollarex.shu.resource.operations

interface Updatable
