/*
 * Subclasses EmitEventMethod without changes, so it behaves identically under a deprecated name.
 */
package i.f.f.a.n.eventbridge

@Deprecated("Class renamed due to spelling")
class EmitEventMethodDeprecated : EmitEventMethod()
