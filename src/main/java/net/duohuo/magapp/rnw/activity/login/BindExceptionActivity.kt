/*
 * Shows a screen for when a phone number or third-party account is already tied to another user,
 * and lets the person log in as that user, release the old binding, or bind anyway. init reads a
 * BindInfoEntity from the intent extra "beanData", fills the profile fields and the
 * remaining-override count, and wires four buttons; every later action reads that same infoEntity.
 * Releasing goes through relieveBind, either directly or after a confirm dialog, and on success it
 * enables the bind button. Binding goes to bind() for phones or bindThird() for third-party
 * accounts, and each success ends in finish(), which reports the outcome to a web page over the
 * bus or as an activity result. The activity stays registered on the app bus from init to
 * onDestroy, so a FinishEvent closes it.
 */
package net.duohuo.magapp.rnw.activity.login

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.databinding.ViewDataBinding

import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.event.webview.QfH5_JumpBindMobileEvent
import com.wangjing.dbhelper.model.UserDataEntity

import lib.image.loader.ImageLoader
import lib.image.loader.ImageOptionsBuilder
import common.base.core.http.HttpCallback
import com.core.base.util.setting.LoginManager
import lib.base.common.widget.dialog.LoadingDialogHelper
import vendor.toolkit.database.UserDatabase
import lib.tools.data.user.UserDataManager
import lib.common.http.HttpClient
import vendor.toolkit.util.ButtonStyler
import app.utils.common.DensityUtil
import lib.core.util.StringUtils

import shared.business.app.common.widget.dialog.ConfirmDialog
import shared.business.app.common.request.ThirdPartyBindRequest
import app.feature.common.core.api.BindApi
import app.feature.common.core.account.LoginSessionHelper
import shared.business.app.common.event.BindSuccessEvent
import shared.business.app.common.event.FinishEvent
import shared.business.app.common.event.ThirdBindSuccessEvent

import network.ResponseCall

import net.duohuo.magapp.rnw.MyApplication
import net.duohuo.magapp.rnw.R
import net.duohuo.magapp.rnw.activity.LoginActivity
import net.duohuo.magapp.rnw.base.BaseActivity
import net.duohuo.magapp.rnw.databinding.ActivityBindExceptionBinding
import net.duohuo.magapp.rnw.entity.login.v5_0.BindInfoEntity
import net.duohuo.magapp.rnw.js.system.SystemCookieUtil

class BindExceptionActivity : BaseActivity() {
    /**
     * Loaded once in init from the "beanData" extra; every handler reads it through safe calls, so
     * a null entity yields empty strings or zero in requests and intents.
     */
    var infoEntity: BindInfoEntity? = null
    /**
     * Built on first use by showConfirmDialog and reused on later calls.
     */
    var confirmDialog: ConfirmDialog? = null
    /**
     * Created at the end of init; bind and relieveBind show it, and their onAfter callbacks
     * dismiss it.
     */
    var progressDialog: ProgressDialog? = null

    // 0 未绑定，1 绑定成功
    var bindPhoneStatus = 0

    /**
     * maxNum keeps the override limit and overNum the clamped remaining count from init, so
     * relieveBind's success handler can redraw the tip without recomputing them.
     */
    var maxNum = 0
    var overNum = 0

    /**
     * The first access inflates the layout and calls setContentView, so the first binding read in
     * init is what puts the views on screen; initExtraViews runs before the content is set.
     */
    private val binding by lazy {
        val inflate = ActivityBindExceptionBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(inflate.getRoot())
        if ((this as Any) is ViewDataBinding) ((this as Any) as ViewDataBinding).setLifecycleOwner(this)
        inflate
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * Chooses the login route from infoEntity. A non-empty umeng_record_id opens LoginActivity in
     * one-click mode. Otherwise a non-empty third-party type opens LoginActivity with isWx for
     * "wechat" and isPwd for any other type. With neither, LoginSmsActivity opens with the phone
     * prefilled. fill_account is false on every route.
     */
    private fun onLoginClick(view: View) {
        val umeng_record_id: String = infoEntity?.getUmeng_record_id() ?: ""
        if (!TextUtils.isEmpty(umeng_record_id)) {
//            一键登录
            //login
            var intent = Intent(mContext, LoginActivity::class.java)
            intent.putExtra("fill_account", false)
            intent.putExtra("check_login", false)
            intent.putExtra("isOneClick", true);
            startActivity(intent)
        } else {
            val thirdPartyType: String = infoEntity?.getThirdPartyType() ?: ""
            if (!TextUtils.isEmpty(thirdPartyType)) {
                //登录
                //login
                var intent = Intent(mContext, LoginActivity::class.java)
                intent.putExtra("fill_account", false)
                intent.putExtra("check_login", false)
                if (infoEntity?.getThirdPartyType() ?: "" == "wechat") {
                    intent.putExtra("isWx", true)
                } else {
                    intent.putExtra("isPwd", true);
                }
                startActivity(intent)

            } else {
//                免密
                var intent = Intent(mContext, LoginSmsActivity::class.java)
                intent.putExtra("phone", infoEntity?.getPhone() ?: "")
                intent.putExtra("fill_account", false)
                startActivity(intent)
            }
        }
    }

    /**
     * A has_other_login of 1 releases the binding at once. Any other value, including the 0
     * default for a null entity, first shows the warning dialog, whose confirm button also leads
     * to relieveBind.
     */
    private fun onRelieveClick(view: View) {
        val has_other_login: Int = infoEntity?.getHas_other_login() ?: 0
//        1 解绑手机绑定 0提醒
        if (has_other_login == 1) {
            relieveBind()
        } else {
            showConfirmDialog()
        }
    }

    /**
     * An empty third-party type means the conflict is over a phone and goes to bind(); otherwise
     * bindThird() binds the third-party account.
     */
    private fun onBindClick(view: View) {
        val thirdPartyType: String = infoEntity?.getThirdPartyType() ?: ""
        if (TextUtils.isEmpty(thirdPartyType)) {
            bind()
        } else {
            bindThird()
        }
    }

    /**
     * 绑定手机
     */
    fun bind() {
        // progressDialog stays null until the end of init, so these safe calls do nothing if bind
        // runs before then.
        progressDialog?.setMessage("绑定中...")
        progressDialog?.show()

        var map = HashMap<String?, Any?>()
        map.put("code",infoEntity?.getPhone_code()?:"")
        // type falls back to 3 when the entity has no bind type or is null.
        map.put("type", infoEntity?.getBindType() ?: 3)
        val phone: String= infoEntity?.getPhone()?:""
        // A phone containing '*' is left out of the map; for example, a value like 138****0000
        // sends only code, type and umeng_record_id.
        if (!phone.contains("*")) {
            map.put("phone", infoEntity?.getPhone()?:"")
        }
        map.put("umeng_record_id", infoEntity?.getUmeng_record_id() ?: "")
        HttpClient.getInstance().create(BindApi::class.java).bindPhone(map)
            .enqueue(object : HttpCallback<BaseEntity<String?>>() {
                override fun onSuc(entity: BaseEntity<String?>?) {
                    // On success the local user record takes the new phone. Country and intelcode
                    // are copied only when open_national is true and are cleared otherwise. The
                    // record is then saved, user info is refreshed and the cookie is removed.
                    val userDataEntity: UserDataEntity = UserDataManager.getInstance().getUserDataEntity()

                    userDataEntity?.phone = infoEntity?.getPhone() ?: ""
                    if (infoEntity?.open_national == true) {
                        userDataEntity?.country = infoEntity?.getCountry() ?: ""
                        userDataEntity?.intelcode = infoEntity?.getPhonePrefix() ?: ""
                    } else {
                        userDataEntity?.country = ""
                        userDataEntity?.intelcode = ""
                    }
                    UserDatabase.getInstance().update(userDataEntity)
                    LoginManager.getInstance().refreshUserInfo()
                    SystemCookieUtil.removeCookie()

                    MyApplication.getBus().post(BindSuccessEvent())
                    Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show()
                    // Set before finish() so that a web page that asked for the bind is told it
                    // succeeded.
                    bindPhoneStatus = 1
                    finish()

                }

                // Dismisses the dialog shown at the top of bind.
                override fun onAfter() {
                    progressDialog?.dismiss()
                }

                override fun onFail(
                    call: ResponseCall<BaseEntity<String?>?>?,
                    t: Throwable?,
                    optCode: Int
                ) {
                }

                override fun onOtherRet(
                    entity: BaseEntity<String?>?,
                    ret: Int
                ) {
                }

            })


    }

    /**
     * 绑定三方
     */
    fun bindThird() {
        val thirdPartyType: String = infoEntity?.getThirdPartyType() ?: ""
        // Unlike bind, this path shows no progress dialog and leaves bindPhoneStatus unchanged.
        val thirdPartyBindRequest: ThirdPartyBindRequest = ThirdPartyBindRequest()
        thirdPartyBindRequest.bind(
            thirdPartyType,
            infoEntity?.getThirdBindType() ?: 0,
            infoEntity?.getOpenId() ?: "",
            infoEntity?.getUnionId() ?: "",
            infoEntity?.getNickname() ?: "",
            object : HttpCallback<BaseEntity<String?>>() {
                override fun onSuc(entity: BaseEntity<String?>?) {
                    // On success the session is refreshed, and ThirdBindSuccessEvent carries the
                    // nickname and type out before the screen closes.
                    LoginSessionHelper.refreshSession()
                    MyApplication.getBus()
                        .post(
                            ThirdBindSuccessEvent(
                                infoEntity?.getNickname() ?: "",
                                thirdPartyType
                            )
                        )
                    Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show()
                    finish()
                }

                override fun onFail(
                    call: ResponseCall<BaseEntity<String?>?>?,
                    t: Throwable,
                    optCode: Int
                ) {
                }

                override fun onAfter() {}
                override fun onOtherRet(
                    entity: BaseEntity<String?>?,
                    ret: Int
                ) {
                }
            })
    }

    /**
     * The result is reported in one of two ways before super.finish() hands it on. If the bind was
     * started from a web page, a bus event carries bindPhoneStatus back to that page. Otherwise
     * result code 109 is set. This path also runs when init bails out on missing data, where
     * bindPhoneStatus is still 0 and the page is told the bind failed.
     */
    override fun finish() {
        // bindPhoneStatus becomes 1 only in bind()'s success handler; every other close path
        // leaves it at 0.
        if (infoEntity?.webview_bind_phone == true) {
            val qfHJumpBindMobileEvent = QfH5_JumpBindMobileEvent(infoEntity?.getTag() ?: "")
            if (bindPhoneStatus == 1) {
                qfHJumpBindMobileEvent.setBindSuccess(true)
            } else if (bindPhoneStatus == 0) {
                qfHJumpBindMobileEvent.setBindSuccess(false)
            }
            qfHJumpBindMobileEvent.setFunctionName(infoEntity?.getFunctionName() ?: "")
            MyApplication.getBus().post(qfHJumpBindMobileEvent)
        } else {
            setResult(109);
        }
        super.finish()
    }

    override fun init(savedInstanceState: Bundle?) {

        // Registered before anything else so a FinishEvent can close the screen; onDestroy
        // unregisters.
        MyApplication.getBus().register(this)

        // The bind button starts with the translucent #884B8DFF background and gets the solid
        // #4B8DFF only after a successful release in relieveBind.
        ButtonStyler.setRoundBackground(
            binding.bindBtBindexception,
            Color.parseColor("#884B8DFF"),
            DensityUtil.dp2px(mContext, 22.5f)
        )



        // A missing extra gives null, which shows a toast and closes the screen before any view is
        // filled or any listener is set.
        infoEntity = getIntent().getSerializableExtra("beanData") as BindInfoEntity?
        if (infoEntity == null) {
            Toast.makeText(mContext, "数据不能为空", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // The hint names the formatted phone when there is no third-party type; otherwise it names
        // the nickname, or shows a generic line when the nickname is empty.
        if (TextUtils.isEmpty(infoEntity?.getThirdPartyType())) {
            binding.hintBindexception.setText("当前手机号  " + StringUtils.formatPhone(infoEntity?.getPhone() + "") + "  已绑定其他账号")
        } else {
            if (TextUtils.isEmpty(infoEntity?.getNickname())) {
                binding.hintBindexception.setText("当前三方账号已绑定其他账号")
            } else {
                binding.hintBindexception.setText("当前三方账号  " + infoEntity?.getNickname() + "  已绑定其他账号")
            }
        }

        ImageLoader.loadImage(
            binding.avatarBindexception, infoEntity?.getAvatar() ?: "",
            ImageOptionsBuilder.create().placeholder(R.mipmap.ic_default_icon).error(R.mipmap.ic_default_icon).build()
        )
        binding.usernameBindexception.setText(infoEntity?.getUsername() ?: "")
        binding.loginTimeBindexception.setText("上次登录 " + infoEntity?.getLogin_time() + " ")
        binding.threadNumBindexception.setText("帖子: " + infoEntity?.getThread_num() + " ")
        binding.sideNumBindexception.setText("圈子: " + infoEntity?.getSide_num() + " ")
        binding.fenleiNumBindexception.setText("分类信息: " + infoEntity?.getFenlei_num() + " ")
        binding.cashBindexception.setText("余额: " + infoEntity?.getCash() + " ")
        binding.encourageBindexception.setText("奖励金: " + infoEntity?.getEncourage() + " ")
        binding.regTimeBindexception.setText("注册时间：" + infoEntity?.getReg_time() + " ")
        // Remaining overrides are the limit minus the used count, clamped at zero. For example,
        // max 3 with unbind_num 1 gives 2, while max 3 with unbind_num 5 gives -2, which becomes
        // 0.
        val max = infoEntity?.getUnbind_max_num() ?: 0
        val unbind_num = infoEntity?.getUnbind_num() ?: 0
        val dcan = max - unbind_num
        maxNum = max
        overNum = dcan.toInt()
        if (overNum < 0) {
            overNum = 0
        }
        var text: String = ""
        // Html.fromHtml renders the font tags, so the limit and the remaining count appear in blue
        // inside grey text.
        if (TextUtils.isEmpty(infoEntity?.getThirdPartyType())) {
            text =
                "<font color='#999999'>每个手机号仅可覆盖绑定</font><font color='#4B8DFF'>${max}</font><font color='#999999'>次，剩余</font><font color='#4B8DFF'>${overNum}</font><font color='#999999'>次</font>"
        } else {
            text =
                "<font color='#999999'>每个三方账号仅可覆盖绑定</font><font color='#4B8DFF'>${max}</font><font color='#999999'>次，剩余</font><font color='#4B8DFF'>${overNum}</font><font color='#999999'>次</font>"
        }
        binding.countTipBindexception.setText(Html.fromHtml(text))
        // With no overrides left, the release button is disabled and given the translucent
        // background, so onRelieveClick cannot be reached from it.
        if (overNum == 0) {
            binding.relieveBindexception.setEnabled(false)
            ButtonStyler.setRoundBackground(
                binding.relieveBindexception,
                Color.parseColor("#884B8DFF"),
                DensityUtil.dp2px(mContext, 22.5f)
            )
        }
        binding.closeBindexception.setOnClickListener { view -> onCloseClick(view) }
        binding.loginBindexception.setOnClickListener { view -> onLoginClick(view) }
        binding.relieveBindexception.setOnClickListener { view -> onRelieveClick(view) }
        binding.bindBtBindexception.setOnClickListener { view -> onBindClick(view) }
        // Created last, after the early return for a null entity, so a screen closed for missing
        // data never builds it.
        if (progressDialog == null) {
            progressDialog = LoadingDialogHelper.create(mContext)
        }
    }

    override fun setAppTheme() {
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.getBus().unregister(this)
    }

    /**
     * Called through the bus registration made in init; closing goes through the overridden
     * finish, so a web page or caller still gets a result.
     */
    fun onEvent(event: FinishEvent) {
        finish()
    }

    /**
     * Sends every identifying field from infoEntity, with empty strings for missing values.
     */
    fun relieveBind() {
        var map=HashMap<String?,Any?>()
        map.put("user_id",infoEntity?.getUser_id()?:"")
        map.put("thirdPartyType",infoEntity?.getThirdPartyType()?:"")
        map.put("openId",infoEntity?.getOpenId()?:"")
        map.put("unionId",infoEntity?.getUnionId()?:"")
        map.put("phone",infoEntity?.getPhone()?:"")
        map.put("phone_code",infoEntity?.getPhone_code()?:"")
        map.put("umeng_record_id",infoEntity?.getUmeng_record_id()?:"")
        progressDialog?.setMessage("解绑中...")
        progressDialog?.show()
        HttpClient.getInstance().create(BindApi::class.java).relieveBind(map)
            .enqueue(object :HttpCallback<BaseEntity<String?>>(){
                override fun onSuc(entity: BaseEntity<String?>?) {
                    // After a release, a phone conflict also clears phone, country and intelcode
                    // in the local user record; a third-party release only refreshes the session.
                    LoginSessionHelper.refreshSession()
                    if (TextUtils.isEmpty(infoEntity?.getThirdPartyType())) {
                        val dbEntity: UserDataEntity = UserDataManager.getInstance().getUserDataEntity()
                        dbEntity?.phone = ""
                        dbEntity?.country = ""
                        dbEntity?.intelcode = ""
                        UserDatabase.getInstance().update(dbEntity)
                    }
                    // The two buttons swap. Bind becomes enabled with the solid color, and release
                    // is disabled with the translucent one, so a release cannot be repeated from
                    // this screen.
                    binding.bindBtBindexception.setEnabled(true)
                    ButtonStyler.setRoundBackground(
                        binding.bindBtBindexception,
                        Color.parseColor("#4B8DFF"),
                        DensityUtil.dp2px(mContext, 22.5f)
                    )

                    binding.relieveBindexception.setEnabled(false)
                    ButtonStyler.setRoundBackground(
                        binding.relieveBindexception,
                        Color.parseColor("#884B8DFF"),
                        DensityUtil.dp2px(mContext, 22.5f)
                    )

                    Toast.makeText(mContext, "解绑成功，点击下方按钮即可绑定账号~", Toast.LENGTH_LONG).show()
                    // The tip shows one fewer remaining override; for example, overNum 2 displays
                    // 1. The overNum field keeps its value, and when it is 0 the tip is left as it
                    // was.
                    if (overNum > 0) {

                        var text: String = ""
                        if (TextUtils.isEmpty(infoEntity?.getThirdPartyType())) {

                            text =
                                "<font color='#999999'>每个手机号仅可覆盖绑定</font><font color='#4B8DFF'>${maxNum}</font><font color='#999999'>次，剩余</font><font color='#4B8DFF'>${overNum - 1}</font><font color='#999999'>次</font>"
                        } else {

                            text =
                                "<font color='#999999'>每个三方账号仅可覆盖绑定</font><font color='#4B8DFF'>${maxNum}</font><font color='#999999'>次，剩余</font><font color='#4B8DFF'>${overNum - 1}</font><font color='#999999'>次</font>"
                        }
                        binding.countTipBindexception.setText(Html.fromHtml(text))


                    }
                }

                override fun onAfter() {
                    progressDialog?.dismiss()
                }

                override fun onFail(
                    call: ResponseCall<BaseEntity<String?>?>?,
                    t: Throwable?,
                    optCode: Int
                ) {
                }

                override fun onOtherRet(
                    entity: BaseEntity<String?>?,
                    ret: Int
                ) {
                }

            })
    }


    /**
     * The dialog is not cancelable, so it closes only through its two buttons: cancel just
     * dismisses it, and confirm calls relieveBindAndDismiss.
     */
    fun showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = ConfirmDialog.DialogBuilder(mContext)
                .setLayout(R.layout.dialog_custom)
                .setStyle(R.style.DialogTheme)
                .setText(
                    R.id.content,
                    "账号  " + infoEntity?.getUsername() + "  已无其他相关账号绑定，若无账号密码将无法登录，请谨慎操作！",
                    Gravity.CENTER,
                    Color.parseColor("#222222"),
                    false
                )
                .setCancelable(false)
                .setNegativeButton(
                    R.id.cancel,
                    "我再想想",
                    Gravity.CENTER,
                    Color.parseColor("#222222"),
                    false
                ) { view -> dismissConfirmDialog(view) }
                .setPositiveButton(
                    R.id.ok,
                    "确认覆盖",
                    Gravity.CENTER,
                    Color.parseColor("#4B8DFF"),
                    false
                ) { view -> relieveBindAndDismiss(view) }
                .build()
        }
        confirmDialog?.show()
    }

    private fun dismissConfirmDialog(view: View) {
        confirmDialog?.dismiss()
    }

    /**
     * relieveBind starts the request before the dialog is dismissed; the request's own progress
     * dialog then stays up until onAfter.
     */
    private fun relieveBindAndDismiss(view: View) {
        relieveBind()
        confirmDialog?.dismiss()
    }
}
