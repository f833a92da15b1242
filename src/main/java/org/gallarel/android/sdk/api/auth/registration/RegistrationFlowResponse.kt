package org.gallarel.android.sdk.api.auth.registration

/**
 * The homeserver's 401 answer during interactive auth: the flows that would finish it, the
 * stages already done and the session that ties the steps together.
 */
data class RegistrationFlowResponse(
        val flows: List<List<String>>,
        val completedStages: List<String>,
        val session: String?,
        val params: Map<String, Any?>?,
) {
    /** The stages of the shortest flow the client can still complete, each marked mandatory or not. */
    fun toFlowResult(): FlowResult {
        val missing = mutableListOf<Stage>()
        val completed = mutableListOf<Stage>()
        // A stage in every flow is mandatory; the others are alternatives.
        flows.flatten().distinct().forEach { type ->
            val mandatory = flows.all { type in it }
            val stage = type.toStage(mandatory, params)
            if (type in completedStages) completed.add(stage) else missing.add(stage)
        }
        return FlowResult(missing, completed)
    }

    companion object {
        fun fromJson(json: Map<String, Any?>): RegistrationFlowResponse? {
            val flows = (json["flows"] as? List<*>)?.mapNotNull { flow ->
                ((flow as? Map<*, *>)?.get("stages") as? List<*>)?.filterIsInstance<String>()
            } ?: return null
            @Suppress("UNCHECKED_CAST")
            return RegistrationFlowResponse(
                    flows = flows,
                    completedStages = (json["completed"] as? List<*>)?.filterIsInstance<String>().orEmpty(),
                    session = json["session"] as? String,
                    params = json["params"] as? Map<String, Any?>,
            )
        }
    }
}

/** The stages still to do and those done, for one interactive auth. */
data class FlowResult(val missingStages: List<Stage>, val completedStages: List<Stage>)

private fun String.toStage(mandatory: Boolean, params: Map<String, Any?>?): Stage {
    val stageParams = params?.get(this) as? Map<*, *>
    return when (this) {
        "m.login.recaptcha" -> `Stage$ReCaptcha`(mandatory, stageParams?.get("public_key") as? String ?: "")
        "m.login.dummy" -> `Stage$Dummy`(mandatory)
        "m.login.terms" -> `Stage$Terms`(mandatory, stageParams?.get("policies") as? Map<*, *> ?: emptyMap<String, Any>())
        "m.login.email.identity" -> `Stage$Email`(mandatory)
        "m.login.msisdn" -> `Stage$Msisdn`(mandatory)
        else -> `Stage$Other`(mandatory, this, stageParams)
    }
}
