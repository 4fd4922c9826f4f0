// Stand-in for PdfViewPager's PDFPagerAdapter: one pager page per page of a downloaded PDF. The pages
// are counted from the page objects in the file ("/Type /Page"); each page is a plain view, nothing is
// rendered.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFPagerAdapter extends PagerAdapter {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");
    private final Context context;
    private final int pageCount;

    /** pdfPath is the file's name in the cache directory, as FileUtil.extractFileNameFromURL gives it. */
    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        int count = 0;
        try {
            Matcher m = PAGE.matcher(new String(Files.readAllBytes(new File(context.getCacheDir(), pdfPath).toPath()), StandardCharsets.ISO_8859_1));
            while (m.find()) count++;
        } catch (IOException e) {
            // an unreadable file has no pages
        }
        pageCount = count;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = new View(context);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
