/*
 * Shows the About screen: the installed version name plus rows that open the user agreement, the
 * privacy policy page, a customer-service call and a support email. Tapping the version label asks
 * the server for the latest version record and, when its version number differs from the installed
 * one, picks a download URL from the UMENG_CHANNEL meta-data value and hands it to UpdateAppUtils.
 * The phone row depends on PermissionsUtils, which gets the system's permission answer only
 * through the forwarding in onRequestPermissionsResult. The email row falls back to copying the
 * address to the clipboard when no app can send it.
 */
package com.mirorix.calligraphy.activity

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.common_lib.base.AbsLoadActivity
import com.common_lib.net.BaseResponseModelCallBack
import com.common_lib.net.RetrofitUtils
import com.common_lib.utils.LogUtil
import com.common_lib.utils.PermissionsUtils
import com.common_lib.utils.ToastUtils
import com.mirorix.calligraphy.NetApi
import com.mirorix.calligraphy.R
import com.mirorix.calligraphy.bean.CheckVersionBean
import com.mirorix.calligraphy.dialog.MsgDialog
import com.mirorix.calligraphy.utils.StringUtils
import com.mirorix.calligraphy.view.PersonalItemView
import model.UiConfig
import model.UpdateConfig
import update.UpdateAppUtils

/**
 * 关于我们
 */

class AboutActivity : AbsLoadActivity() {
    override fun addMainView(): View? {
        return layoutInflater.inflate(R.layout.activity_aboutcjkt, null, false)
    }

    /**
     * The installed versionName is read from PackageManager for this app's own package with no
     * flags, and the label showing it also acts as the update-check button.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        mBaseBinding.titleView.setMidTitle("关于我们")
        val packageManager = application.packageManager
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val tvVersion=findViewById<TextView>(R.id.tv_version)
        tvVersion.text=packageInfo.versionName
        tvVersion.setOnClickListener { checkUpVersion() }

        findViewById<PersonalItemView>(R.id.piv_agreement).setOnClickListener {
            var intent = Intent(this, UseAgreementActivity::class.java)
            startActivity(intent)
        }

        // ACTION_CALL dials at once instead of opening the dialer, so the call is offered only
        // after CALL_PHONE is granted. When the permission is refused, the dialog's confirm button
        // opens the system settings instead.
        findViewById<PersonalItemView>(R.id.piv_phone).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val permissions = arrayOf(Manifest.permission.CALL_PHONE)
                PermissionsUtils.getInstance().chekPermissions(this@AboutActivity, false, permissions, object : PermissionsUtils.IPermissionsResult {
                    override fun passPermissons() {
                        MsgDialog.MsgBuild(this@AboutActivity).settitle("客服").setmessage("是否拨打客服电话"
                        ).setCancelListener { }
                        .setYesListener {
                        val phone = resources.getString(R.string.cjkt_phone)
                            // The number comes from a string resource and is wrapped as a tel:
                            // URI.
                            val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone"))
                        startActivity(intent)

                        }.show()
                    }

                    override fun forbitPermissons(i: Int) {
                        MsgDialog.MsgBuild(this@AboutActivity).settitle("权限不足").setmessage("此功能需要您的电话权限。请到设置中心授权电话权限"
                        ).setCancelListener { }
                        .setYesListener { PermissionsUtils.getInstance().startOpenSetting(this@AboutActivity)
                        }.show()
                    }
                })


            }
        })

        findViewById<PersonalItemView>(R.id.piv_email).setOnClickListener {
            sendEmail()

        }

        // WebDisActivity receives the page address under the key "jump_url" and its heading under
        // "title".
        findViewById<PersonalItemView>(R.id.piv_policy).setOnClickListener {
            var intent = Intent(this, WebDisActivity::class.java)
            intent.putExtra("jump_url", StringUtils.getPrivateServer())
            intent.putExtra("title", "隐私保护政策")
            startActivity(intent)
        }
    }

    /**
     * The forwarding lets the callback given to chekPermissions in the phone row receive
     * passPermissons or forbitPermissons after the system dialog closes.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    private var dialogCall: AlertDialog? = null
    /**
     * Builds an ACTION_SEND intent filled in with the support address from resources, plus a
     * placeholder subject and body.
     */
    fun sendEmail() {
        val email = resources.getString(R.string.cjkt_email)
        val intent = Intent(Intent.ACTION_SEND)
        //设置邮件格式
        intent.type = "plain/text"
        //设置邮件地址
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        //设置邮件主题
        intent.putExtra(Intent.EXTRA_SUBJECT, "你的问题的主题")
        //设置邮件正文
        intent.putExtra(Intent.EXTRA_TEXT, "输入你的问题详细描述")
        // If no activity can handle the intent, startActivity throws ActivityNotFoundException.
        // The catch then copies the address to the clipboard and shows a toast, so the user can
        // still write from elsewhere.
        try {
            //调用系统邮件
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("Label", email)
            cm.setPrimaryClip(clipData);
            Toast.makeText(this, "邮箱应用未安装,邮箱地址已复制到剪贴板", Toast.LENGTH_SHORT).show()
        }

    }


    //检查更新
    private fun checkUpVersion() {
        // Sends a JSON body with "type" set to "2". The failure and finish hooks are empty in this
        // class, so nothing here reacts when the check fails.
        RetrofitUtils.createApi(NetApi::class.java).selcetByIsIosOrAndriod(RetrofitUtils.getRequestJsonData("type", "2")).enqueue(object : BaseResponseModelCallBack<CheckVersionBean> (this) {
            override fun onReqFailure(errorCode: String, errorMessage: String) {

            }

            override fun onSuccess(data: CheckVersionBean, msg: String) {
                val appVersionName = StringUtils.getAppVersionName(this@AboutActivity)
                // The two versions are compared only for plain string equality. Any returned
                // editionNum that differs from the installed name opens the update prompt, e.g.
                // "2.0.9" from the server against an installed "2.1.0".
                if(!TextUtils.equals(data.editionNum,appVersionName)){
                    //显示更新
                    var uiConfig =  UiConfig()
                    uiConfig.setUiType("SIMPLE");
                    uiConfig.setCancelBtnText("下次再说");
                    var updateConfig= UpdateConfig()
                    // Sets up a non-forced update with a Wi-Fi check and a download notification
                    // that uses the app logo, with no toast while downloading.
                    updateConfig.isForce=false
                    updateConfig.setCheckWifi(true);
                    updateConfig.setShowNotification(true)
                    updateConfig.setShowDownloadingToast(false)
                    updateConfig.notifyImgRes=R.mipmap.icon_logo

                    // A null or empty info falls back to a generic "please update" text.
                    var strContent = if(TextUtils.isEmpty(data.info)){
                        "请更新"
                    }else{
                        data.info
                    }

                    var appMetaData = StringUtils.getAppMetaData(this@AboutActivity, "UMENG_CHANNEL")


                    // Chooses the store-specific URL by channel. Any channel not listed here,
                    // including a missing meta-data value, uses the yingyongbao URL.
                    var url =  when(appMetaData){
                        "huawei"->{
                            LogUtil.i("更新地址为华为",data.huaweiChannelUrl)
                            data.huaweiChannelUrl
                        }
                        "yingyongbao"->{
                            LogUtil.i("更新地址为应用宝",data.yingyongbaoChannelUrl)
                            data.yingyongbaoChannelUrl
                        }
                        "小米"->{
                            LogUtil.i("更新地址为小米",data.xiaomiChannelUrl)
                            data.xiaomiChannelUrl
                        }
                        "oppo"->{
                            LogUtil.i("更新地址为oppo",data.oppoChannelUrl)
                            data.oppoChannelUrl
                        }
                        "vivo"->{
                            LogUtil.i("更新地址为vivo",data.vivoChannelUrl)
                            data.vivoChannelUrl
                        }
                        else->{
                            LogUtil.i("更新地址为其他$appMetaData",data.yingyongbaoChannelUrl)
                            data.yingyongbaoChannelUrl
                        }
                    }
                    // An empty channel URL falls back to the general updateUrl. For example, a
                    // huawei build whose huaweiChannelUrl is empty downloads from updateUrl.
                    if(TextUtils.isEmpty(url)){
                        //渠道地址为空时使用总的更新地址
                        LogUtil.i("更新地址为渠道地址都为空",data.updateUrl)
                        url=data.updateUrl
                    }

                    // The dialog title appends the server's version number, e.g. "检测到新版本2.1.0",
                    // and the content uses the text chosen above.
                    UpdateAppUtils.getInstance()
                            .apkUrl(url)
                            .updateTitle("检测到新版本"+data.editionNum)
                            .updateContent(strContent)
                            .updateConfig(updateConfig)
                            .uiConfig(uiConfig)
                            .update()
                }else{
                    // Reached only when the server's version string equals the installed one.
                    ToastUtils.showToast("当前已经是最新版本");
                }
            }

            override fun onFinish() {

            }

        })
    }
}
