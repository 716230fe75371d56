/*
 * Holds one StoreHolder; its dataStore is typed only as Any.
 */
package u9

/** Settings kept in a preference store (storeHolder.dataStore, a y0.PreferenceDataStore). */
class SettingsRepository(@JvmField val storeHolder: StoreHolder) {
    class StoreHolder(@JvmField val dataStore: Any)
}
