package com.torvelor.activities;

import android.os.Bundle;

import app.base.ActivityPresenter;
import app.calneto.PdfReaderPresenter;
import app.checkout.TextResult;
import app.ui.base.BaseActivity;

import com.torvelor.chile.R;
import com.torvelor.mvp.views.activities.PDFReaderView;

/**
 * Shows the document whose URL arrives under the "PDF_READER_URL" extra.
 */
public class PDFReaderActivity extends BaseActivity {

    @Override
    protected ActivityPresenter createPresenter() {
        return new PdfReaderPresenter(new TextResult(getIntent().getStringExtra("PDF_READER_URL")), new PDFReaderView(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_reader);
    }
}
