package com.dorravel.smartcaddie.api.response

import kotlinx.serialization.Serializable

/**
 * 유료 회원 결제 여부
 */

@Serializable
data class PaidAccountInfo(
    val isBillInfo: Boolean
) {

}
