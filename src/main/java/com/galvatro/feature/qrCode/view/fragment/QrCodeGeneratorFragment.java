/*
 * Draws a black-and-white QR image for a URL it is given and reports the bitmap to its host when
 * the share label is tapped. The host must call setListener before the view is created, because
 * onCreateView reads the user through it; that user is then used to tint the share label.
 * showQrCode stores the bitmap in qrBitmap and displays it, and shareViewClick hands that stored
 * bitmap to the listener.
 */
package com.galvatro.feature.qrCode.view.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.User;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import timber.log.Timber;

public class QrCodeGeneratorFragment extends BaseFragment
{
    /**
     * Requested width and height, in pixels, of the encoded QR image.
     */
    public static final int QR_SIZE = 500;
    @BindView(R.id.qr_image_view)
    AppCompatImageView mQrImageView;
    @BindView(R.id.share_view)
    AppCompatTextView mShareView;
    Bitmap qrBitmap;
    private Context context;
    QrCodeGeneratorFragmentInterface listener;
    @BindColor(R.color.white)
    int mWhiteColor;
    @BindColor(R.color.black)
    int mBlackColor;
    @BindString(R.string.share_text)
    String mShareText;
    private User user;
    private Unbinder unbinder;

    public static QrCodeGeneratorFragment newInstance()
    {
        return new QrCodeGeneratorFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        context = getActivity();
        View rootView = inflater.inflate(R.layout.qr_generator, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Without a listener the user stays null, and the label is tinted with a null user.
        if (listener != null)
            user = listener.getUser();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        bindShareText();
    }

    private void bindShareText()
    {
        PresentationUtility.setTintedLabel(context, mShareView, mShareText, user);
    }

    public void setListener(QrCodeGeneratorFragmentInterface listener)
    {
        this.listener = listener;
    }

    /**
     * A WriterException is logged and leaves the previous bitmap in place; a null result from
     * encoding clears qrBitmap but leaves the displayed image as it was.
     */
    public void showQrCode(String url)
    {
        try
        {
            qrBitmap = generateQrBitmap(url);
            if (qrBitmap != null)
                mQrImageView.setImageBitmap(qrBitmap);
        } catch (Exception e)
        {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in QrGenerator :- " + e.getMessage());
        }
    }

    Bitmap generateQrBitmap(String qrInputText) throws WriterException
    {
        BitMatrix bitMatrix;
        try
        {
            // No encode hints are passed. An IllegalArgumentException from the encoder yields
            // null, while a WriterException propagates to the caller.
            bitMatrix = new MultiFormatWriter().encode(qrInputText, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, null);
        } catch (IllegalArgumentException illegalArgumentException)
        {
            return null;
        }

        int bitMatrixWidth = bitMatrix.getWidth();

        int bitMatrixHeight = bitMatrix.getHeight();

        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

        for (int y = 0; y < bitMatrixHeight; y++)
        {
            // Pixels are stored row by row, so point (x, y) sits at y * width + x; in a 500-wide
            // matrix, x 3 and y 2 is index 1003.
            int offset = y * bitMatrixWidth;

            for (int x = 0; x < bitMatrixWidth; x++)
                pixels[offset + x] = bitMatrix.get(x, y) ? mBlackColor : mWhiteColor;
        }
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);

        bitmap.setPixels(pixels, 0, QR_SIZE, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }

    @OnClick(R.id.share_view)
    public void shareViewClick()
    {
        if (listener != null)
            if (qrBitmap != null)
                listener.onQrBitmapReady(qrBitmap);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Implemented by the host activity, which receives the bitmap to share and supplies the user.
     */
    public interface QrCodeGeneratorFragmentInterface
    {
        void onQrBitmapReady(Bitmap qrBitmap);

        User getUser();

    }
}
