package y0

import kotlinx.coroutines.flow.Flow

/** A store of preferences: data emits each PreferenceSnapshot. */
class PreferenceDataStore(@JvmField val data: Flow<Any?>)
