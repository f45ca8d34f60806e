/*
 * One item of the scrolling ads view: a nullable title and creation time.
 */
package com.mirorix.calligraphy.bean

class AdsAutoScrollViewBean(var title: String?, var create_time: String?)
