package y3

/** Library name: androidx.media3.session.SessionToken. */
typealias a4_2 = androidx.media3.session.SessionToken
