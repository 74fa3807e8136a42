package com.dorravel.smartcaddie.api.response

import kotlinx.serialization.Serializable

/**
 * 유료 계정 삭제 요청 응답
 */

@Serializable
data class DeletePaidAccount(
    var result: Boolean = false,
    var message: String? = ""
) {

}
