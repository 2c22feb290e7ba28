package com.torrerix.traffic.fragment

import android.content.Intent
import android.os.Bundle
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.component.util.GlideUtils
import com.torrerix.traffic.activity.DriverTypePracticeActivity
import com.torrerix.traffic.activity.DriverVoiceBroadcastActivity
import com.torrerix.traffic.data.DriverTypeExamViewData
import com.torrerix.traffic.databinding.TrafficFragmentDriverOtfBinding
import com.torrerix.traffic.dialog.DriverPracticeContinueDialog
import unnamed.SpUtils
import unnamed.StringDecoder

private const val VIEW_DATA = "viewData"
private const val PAGE_TYPE = "pageType"

/** Its data rides in the arguments, so the system can make it again after a rotation or process death. */
class DriverOTFFragment() : BaseFragment<TrafficFragmentDriverOtfBinding>() {

    constructor(viewData: DriverTypeExamViewData, pageType: Int) : this() {
        arguments = Bundle().apply {
            putSerializable(VIEW_DATA, viewData)
            putInt(PAGE_TYPE, pageType)
        }
    }

    private val viewData by lazy { requireArguments().getSerializable(VIEW_DATA) as DriverTypeExamViewData }
    private val pageType by lazy { requireArguments().getInt(PAGE_TYPE) }

    override fun createViewBinding(): TrafficFragmentDriverOtfBinding {
        return TrafficFragmentDriverOtfBinding.inflate(layoutInflater)
    }

    override fun onViewInflate() {
        binding.run {
            when (pageType) {
                1 -> {
                    GlideUtils.loadImage(viewData.newOrderOneImg, iv1)
                    GlideUtils.loadImage(viewData.newRandomOneImg, iv2)
                    iv1.setOnClickListener { onNewOrderOneClick() }
                    iv2.setOnClickListener { onRandomOneClick() }
                }
                2 -> {
                    GlideUtils.loadImage(viewData.lightBroadCastImg, iv1)
                    GlideUtils.loadImage(viewData.voiceSimulateImg, iv2)
                    iv1.setOnClickListener { onLightBroadcastClick() }
                    iv2.setOnClickListener { onVoiceSimulateClick() }
                }
                3 -> {
                    GlideUtils.loadImage(viewData.newOrderFourImg, iv1)
                    GlideUtils.loadImage(viewData.newRandomFourImg, iv2)
                    iv1.setOnClickListener { onNewOrderFourClick() }
                    iv2.setOnClickListener { onRandomFourClick() }
                }
            }
        }
    }

    private fun onNewOrderOneClick() {
        val shareP = SpUtils.getPreferences(requireContext())
        val currentPractice =
            shareP.getString(StringDecoder.decode(""), "")
        if (currentPractice == "") {
            //没有正在练习的题
            requireContext().startActivity(Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), viewData)
                putExtra(StringDecoder.decode(""), false)
                putExtra(StringDecoder.decode(""), -1)
                putExtra(StringDecoder.decode(""), true)
            })
        } else {
            //正在练习
            DriverPracticeContinueDialog(
                context = requireContext(),
                isRandom = false,
                isPagerOne = true,
                viewData = viewData,
                callback = object : BaseDialog.Callback {
                    override fun onConfirm() {
                        val charType = SpUtils.getPreferences(requireContext())
                            .getInt(StringDecoder.decode(""), -1)
                        Intent(
                            requireContext(),
                            DriverTypePracticeActivity::class.java
                        ).apply {
                            putExtra(StringDecoder.decode(""), viewData)
                            putExtra(StringDecoder.decode(""), false)
                            putExtra(StringDecoder.decode(""), charType)
                            putExtra(StringDecoder.decode(""), true)
                        }.let { requireContext().startActivity(it) }
                    }

                    override fun onCancel() {
                        SpUtils.getPreferences(requireContext())
                            .putInt(StringDecoder.decode(""), 0)
                        SpUtils.getPreferences(requireContext())
                            .putString(StringDecoder.decode(""), "")
                        SpUtils.getPreferences(requireContext())
                            .putString(StringDecoder.decode(""), StringDecoder.decode(""))
                        SpUtils.getPreferences(requireContext())
                            .putString(StringDecoder.decode(""), StringDecoder.decode(""))
                        requireContext().startActivity(
                            Intent(
                                requireContext(),
                                DriverTypePracticeActivity::class.java
                            ).apply {
                                putExtra(StringDecoder.decode(""), viewData)
                                putExtra(StringDecoder.decode(""), false)
                                putExtra(StringDecoder.decode(""), -1)
                                putExtra(StringDecoder.decode(""), true)
                            })
                    }
                }
            ).show()
        }
    }

    private fun onRandomOneClick() {
        val shareP = SpUtils.getPreferences(requireContext())
        val currentPractice =
            shareP.getString(StringDecoder.decode(""), "")
        if (currentPractice == "") {
            //没有正在练习的题
            requireContext().startActivity(Intent(context, DriverTypePracticeActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), viewData)
                putExtra(StringDecoder.decode(""), true)
                putExtra(StringDecoder.decode(""), -1)
                putExtra(StringDecoder.decode(""), true)
            })
        } else {
            //正在练习
            DriverPracticeContinueDialog(
                context = requireContext(),
                isRandom = true,
                isPagerOne = true,
                viewData = viewData,
                callback = object : BaseDialog.Callback {
                    override fun onConfirm() {
                        val charType =
                            SpUtils.getPreferences(requireContext())
                                .getInt(StringDecoder.decode(""), -1)
                        requireContext().startActivity(Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                putExtra(StringDecoder.decode(""), viewData)
                                putExtra(StringDecoder.decode(""), true)
                                putExtra(StringDecoder.decode(""), charType)
                                putExtra(StringDecoder.decode(""), true)
                            })
                    }

                    override fun onCancel() {
                        SpUtils.getPreferences(requireContext())
                            .putInt(StringDecoder.decode(""), 0)
                        SpUtils.getPreferences(requireContext())
                            .putString(StringDecoder.decode(""), "")
                        SpUtils.getPreferences(requireContext())
                            .putString(StringDecoder.decode(""), StringDecoder.decode(""))
                        SpUtils.getPreferences(requireContext())
                            .putString(StringDecoder.decode(""), StringDecoder.decode(""))
                        requireContext().startActivity(Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                putExtra(StringDecoder.decode(""), viewData)
                                putExtra(StringDecoder.decode(""), true)
                                putExtra(StringDecoder.decode(""), -1)
                                putExtra(StringDecoder.decode(""), true)
                            })
                    }
                }
            ).show()
        }
    }

    private fun onNewOrderFourClick() {
        val shareP = SpUtils.getPreferences(requireContext())
        val currentPractice =
            shareP.getString(StringDecoder.decode(""), "")
        if (currentPractice == "") {
            //没有正在练习的题
            requireContext().startActivity(Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), viewData)
                putExtra(StringDecoder.decode(""), false)
                putExtra(StringDecoder.decode(""), -1)
                putExtra(StringDecoder.decode(""), false)
            })
        } else {
            //正在练习
            DriverPracticeContinueDialog(
                context = requireContext(),
                isRandom = false,
                isPagerOne = false,
                viewData = viewData,
                callback = object : BaseDialog.Callback {
                    override fun onConfirm() {
                        val charType = SpUtils.getPreferences(requireContext())
                            .getInt(StringDecoder.decode(""), -1)
                        requireContext().startActivity(Intent(context, DriverTypePracticeActivity::class.java).apply {
                                putExtra(StringDecoder.decode(""), viewData)
                                putExtra(StringDecoder.decode(""), false)
                                putExtra(StringDecoder.decode(""), charType)
                                putExtra(StringDecoder.decode(""), false)

                            })
                    }

                    override fun onCancel() {
                        SpUtils.getPreferences(requireContext())
                            .putInt(StringDecoder.decode(""), 0)
                        SpUtils.getPreferences(requireContext())
                            .putString(StringDecoder.decode(""), "")
                        SpUtils.getPreferences(requireContext())
                            .putString(StringDecoder.decode(""), StringDecoder.decode(""))
                        SpUtils.getPreferences(requireContext())
                            .putString(StringDecoder.decode(""), StringDecoder.decode(""))
                        requireContext().startActivity(Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                putExtra(StringDecoder.decode(""), viewData)
                                putExtra(StringDecoder.decode(""), false)
                                putExtra(StringDecoder.decode(""), -1)
                                putExtra(StringDecoder.decode(""), false)
                            })
                    }
                }
            ).show()
        }
    }

    private fun onRandomFourClick() {
        val shareP = SpUtils.getPreferences(requireContext())
        val currentPractice =
            shareP.getString(StringDecoder.decode(""), "")
        if (currentPractice == "") {
            //没有正在练习的题
            requireContext().startActivity(Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), viewData)
                putExtra(StringDecoder.decode(""), true)
                putExtra(StringDecoder.decode(""), -1)
                putExtra(StringDecoder.decode(""), false)
            })
        } else {
            //正在练习
            DriverPracticeContinueDialog(
                context = requireContext(),
                isRandom = true,
                isPagerOne = false,
                viewData = viewData,
                callback = object : BaseDialog.Callback {
                    override fun onConfirm() {
                        val charType =
                            SpUtils.getPreferences(requireContext())
                                .getInt(StringDecoder.decode(""), -1)
                        requireContext().startActivity(Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                putExtra(StringDecoder.decode(""), viewData)
                                putExtra(StringDecoder.decode(""), true)
                                putExtra(StringDecoder.decode(""), charType)
                                putExtra(StringDecoder.decode(""), false)
                            })
                    }

                    override fun onCancel() {
                        SpUtils.getPreferences(requireContext())
                            .putInt(StringDecoder.decode(""), 0)
                        SpUtils.getPreferences(requireContext())
                            .putString(StringDecoder.decode(""), "")
                        SpUtils.getPreferences(requireContext())
                            .putString(StringDecoder.decode(""), StringDecoder.decode(""))
                        SpUtils.getPreferences(requireContext())
                            .putString(StringDecoder.decode(""), StringDecoder.decode(""))
                        requireContext().startActivity(Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                putExtra(StringDecoder.decode(""), viewData)
                                putExtra(StringDecoder.decode(""), true)
                                putExtra(StringDecoder.decode(""), -1)
                                putExtra(StringDecoder.decode(""), false)
                            })
                    }
                }
            ).show()
        }
    }

    private fun onLightBroadcastClick() {
        Intent(requireContext(), DriverVoiceBroadcastActivity::class.java).apply {
            putExtra(StringDecoder.decode(""), viewData)
            putExtra(StringDecoder.decode(""), false)
        }.let { requireContext().startActivity(it) }
    }

    private fun onVoiceSimulateClick() {
        Intent(requireContext(), DriverVoiceBroadcastActivity::class.java).apply {
            putExtra(StringDecoder.decode(""), viewData)
            putExtra(StringDecoder.decode(""), true)
        }.let { requireContext().startActivity(it) }
    }
}
