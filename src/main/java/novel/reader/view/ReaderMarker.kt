/*
 * Declares no members, so implementing it adds no methods to a type.
 */
package novel.reader.view

interface ReaderMarker {
}
