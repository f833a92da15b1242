package im.vector.app.core.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/** Shows a text as a QR code. */
class QrCodeImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    fun setData(data: String?) {
        if (data == null) {
            setImageDrawable(null)
            return
        }
        val matrix = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, 0, 0)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        // The few modules are drawn sharp, without smoothing, when the view scales them up.
        setImageBitmap(bitmap)
        drawable?.isFilterBitmap = false
    }
}
