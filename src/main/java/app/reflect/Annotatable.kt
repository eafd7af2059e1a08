/*
 * Exposes the annotations attached to a reflected element as a list.
 */
package app.reflect

interface Annotatable {
    val annotations: List<Annotation>
}
