/*
 * Supplies common request parameters: headerParams() reads one SessionState snapshot per call and
 * copies its five fields, while bodyParams() always returns an empty map.
 */
package com.lorrizo.request

class DefaultCommonParamsProvider(
    private val store: SessionStore
) : NetConfig.CommonParamsProvider {

    override fun headerParams(): Map<String, String> {
        val s = store.current()
        return buildMap {
            put("uid", s.uid)
            put("token", s.token)
            put("lang", s.nativeLang)
            put("version", s.versionName)
            put("timezone", s.timeZone)
        }
    }

    override fun bodyParams(): Map<String, Any> {
        return emptyMap()
    }
}
