package com.mirorix.calligraphy.bean

/** The published version, its notes and the apk's URL per store channel. */
class CheckVersionBean(
    var editionNum: String? = null,
    var info: String? = null,
    var updateUrl: String? = null,
    var huaweiChannelUrl: String? = null,
    var yingyongbaoChannelUrl: String? = null,
    var xiaomiChannelUrl: String? = null,
    var oppoChannelUrl: String? = null,
    var vivoChannelUrl: String? = null
)
