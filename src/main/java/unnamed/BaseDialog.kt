package unnamed

import android.content.Context
import android.app.Dialog
import com.cstsringtone.flow.R

/**
 * 居中的普通弹窗：内容由调用方 setContentView 放入
 */
open class BaseDialog(context: Context) : Dialog(context, R.style.NormalDialogStyle)
