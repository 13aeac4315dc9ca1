package markers

/** A unique token compared by identity, such as threadcontext's zeroMarker. */
class Marker(@JvmField val name: String, @JvmField val code: Int)
