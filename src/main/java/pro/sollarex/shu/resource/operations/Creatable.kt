/*
 * Empty marker interface that enables the create extensions for a resource.
 */
package pro.sollarex.shu.resource.operations

interface Creatable
