// Stand-in for the navigation SDK's model store: one model per name, made on its first use.
package com.baidu.navisdk.model.modelfactory

class ModelFactory private constructor() {

    private val models = HashMap<String, Any>()

    /** The model of that name ("RoutePlanModel", "PoiSearchModel"), or null for a name it does not know. */
    fun getModel(name: String): Any? = synchronized(models) {
        models[name] ?: create(name)?.also { models[name] = it }
    }

    private fun create(name: String): Any? = when (name) {
        "RoutePlanModel" -> RoutePlanModel()
        "PoiSearchModel" -> PoiSearchModel()
        else -> null
    }

    companion object {
        private val instance = ModelFactory()

        @JvmStatic
        fun getInstance(): ModelFactory = instance
    }
}
