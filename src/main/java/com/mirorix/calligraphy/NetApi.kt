/*
 * Retrofit service for the version check; RetrofitUtils.createApi builds it against server_url,
 * and getRequestJsonData makes its body.
 */
package com.mirorix.calligraphy

import com.common_lib.net.BaseResponseModel
import com.mirorix.calligraphy.bean.CheckVersionBean
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface NetApi {
    /** 检查更新: the published version for {"type": "2"} (Android) */
    @POST("version/selcetByIsIosOrAndriod")
    fun selcetByIsIosOrAndriod(@Body body: RequestBody): Call<BaseResponseModel<CheckVersionBean>>
}
