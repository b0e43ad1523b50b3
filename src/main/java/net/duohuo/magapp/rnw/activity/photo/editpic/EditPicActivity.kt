package net.duohuo.magapp.rnw.activity.photo.editpic

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.base.main.module.photo.edit.doodle.core.DoodleMaskController
import app.base.main.module.util.image.BitmapUtil
import java.io.File
import lib.common.base.BaseConstants
import lib.common.base.manager.EditPicCallbackManager
import app.base.common.net.download.manager.FileDownloader
import common.tools.util.Logger
import lib.tools.common.image.ImageFileUtils
import net.duohuo.magapp.rnw.R
import net.duohuo.magapp.rnw.activity.photo.editpic.core.IMGMode
import net.duohuo.magapp.rnw.activity.photo.editpic.core.MskStyleMode
import net.duohuo.magapp.rnw.base.BaseActivity
import net.duohuo.magapp.rnw.databinding.ActivityEditPicBinding

class EditPicActivity : BaseActivity(), View.OnClickListener {

    companion object {
        private const val MAX_WIDTH = 1024
        private const val MAX_HEIGHT = 1024
    }

    private val binding: ActivityEditPicBinding by binding()

    var originPath: String? = null

    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }

    /**
     * Clears both tool highlights and panels first so only the current mode's ones stay on; CLIP
     * and NONE leave all cleared.
     */
    private fun updateModeViews() {
        binding.tvMask.isSelected = false
        binding.tuya.isSelected = false
        binding.doodleLayout.visibility = View.GONE
        binding.mosaicLayout.visibility = View.GONE
        when (binding.imgView.mode) {
            IMGMode.MOSAIC -> {
                binding.tvMask.isSelected = true
                binding.mosaicLayout.visibility = View.VISIBLE
            }
            IMGMode.DOODLE -> {
                binding.tuya.isSelected = true
                binding.doodleLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        originPath = intent.getStringExtra("path")
        binding.tuya.setOnClickListener(this)
        binding.tvClub.setOnClickListener(this)
        binding.tvMask.setOnClickListener(this)
        binding.btnUndo.setOnClickListener(this)
        binding.tvMskStyleOne.isSelected = true
        binding.imgView.setDoodleMaskListener(object : DoodleMaskController.Listener {
            override fun onMosaicUndoStateChanged(enable: Boolean) {
                if (!enable) {
                    binding.tvMskBack.setImageResource(R.mipmap.msk_back)
                } else {
                    binding.tvMskBack.setImageResource(R.mipmap.msk_back_enable)
                }
            }

            override fun onDoodleUndoStateChanged(enable: Boolean) {
                if (!enable) {
                    binding.btnUndo.setImageResource(R.mipmap.edip_pic_cancel)
                } else {
                    binding.btnUndo.setImageResource(R.mipmap.edip_pic_cancel_enable)
                }
            }
        })
        // The image is decoded to at most 1024 by 1024 pixels, so edits and the saved file use
        // that size, not the original.
        binding.imgView.setImageBitmap(BitmapUtil.decodeFile(originPath, MAX_WIDTH, MAX_HEIGHT))
        // White is the starting pen colour until a colour is checked in the group.
        binding.imgView.setPenColor(Color.WHITE)

        binding.colorGroup.setOnCheckedChangeListener { _, _ ->
            binding.imgView.setPenColor(binding.colorGroup.checkColor)
            Logger.d("${binding.colorGroup.checkColor}颜色")
        }
    }

    /**
     * The checks are separate ifs, not a chain, but each view has one id, so one branch runs per
     * click.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.tuya) {
            onModeClick(IMGMode.DOODLE)
        }
        if (view.id == R.id.tv_club) {
            onModeClick(IMGMode.CLIP)
        }
        if (view.id == R.id.tv_mask) {
            onModeClick(IMGMode.MOSAIC)
        }
        // Undo works only in doodle or mosaic mode; in clip or none it does nothing.
        if (view.id == R.id.btn_undo) {
            when (binding.imgView.mode) {
                IMGMode.DOODLE -> binding.imgView.undoDoodle()
                IMGMode.MOSAIC -> binding.imgView.undoMosaic()
                else -> {
                }
            }
        }
        if (view.id == R.id.iv_club_cancel) {
            binding.imgView.cancelClip()
            binding.clipLayout.visibility = View.GONE
            binding.bottomLayout.visibility = View.VISIBLE
        }
        if (view.id == R.id.iv_club_finish) {
            binding.imgView.doneClip()
            binding.clipLayout.visibility = View.GONE
            binding.bottomLayout.visibility = View.VISIBLE
        }
        if (view.id == R.id.tv_original) {
            binding.imgView.restoreOriginal()
        }
        if (view.id == R.id.iv_rotate) {
            binding.imgView.doRotate()
        }
        // This mosaic undo runs whatever the current mode is.
        if (view.id == R.id.tv_msk_back) {
            binding.imgView.undoMosaic()
        }
        if (view.id == R.id.tv_msk_style_one) {
            binding.tvMskStyleOne.isSelected = true
            binding.tvMskStyleTwo.isSelected = false
            binding.imgView.setMosaicMode(IMGMode.MOSAIC, MskStyleMode.COMMONMSK)
        }
        if (view.id == R.id.tv_msk_style_two) {
            binding.tvMskStyleOne.isSelected = false
            binding.tvMskStyleTwo.isSelected = true
            binding.imgView.setMosaicMode(IMGMode.MOSAIC, MskStyleMode.BLUR)
        }
        if (view.id == R.id.iv_finish_activty) {
            onBackPressed()
        }
        if (view.id == R.id.tv_last_finish) {
            // The edited bitmap is saved as a JPEG at quality 100, named by the current
            // millisecond time in the image save folder.
            FileDownloader.saveImage(ImageFileUtils.saveBitmapToFile(binding.imgView.saveBitmap(), File(BaseConstants.IMAGE_SAVE_DIR + System.currentTimeMillis() + ".jpg"), 100, true), object : FileDownloader.DownloadCallback {
                override fun onSuccess(path: String) {
                    // The screen closes before the result goes out; the callback is
                    // force-unwrapped and throws if none is registered.
                    onBackPressed()
                    EditPicCallbackManager.Holder.callback!!.getData(path)
                }

                override fun onError(errorMessage: String) {
                    Toast.makeText(
                            mContext,
                            "保存编辑图片失败",
                            Toast.LENGTH_SHORT
                    ).show()
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared callback on destroy keeps it from holding the caller after this
        // screen is gone.
        EditPicCallbackManager.Holder.callback = null
    }

    fun onModeClick(mode: IMGMode) {
        // clicking the active mode again switches it off
        val newMode = if (binding.imgView.mode == mode) IMGMode.NONE else mode
        binding.imgView.setMode(newMode)
        updateModeViews()
        // Only clip mode swaps the bottom bar for the clip bar; the clip cancel and finish buttons
        // swap them back.
        if (newMode == IMGMode.CLIP) {
            binding.clipLayout.visibility = View.VISIBLE
            binding.bottomLayout.visibility = View.GONE
        }
    }
}
