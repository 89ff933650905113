package life.dubai.com.mylife.richeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The post editor: styled text with pictures, given to the listener as HTML on every change.
 * <p>
 * Bold and italic are switches: setBold / setItalic turn one on or off for the selected text, if
 * any, and for what is typed next. undo / redo step back and forth through the edits (typing,
 * deleting, a style switch on a selection, an inserted picture). insertImage puts a picture at the
 * cursor, written in the HTML as &lt;img src="url" alt="alt"&gt;; a grey box stands in for it until
 * it has loaded.
 */
public class RichEditor extends EditText {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    /** Stands for a picture in the text. */
    private static final String IMAGE_CHAR = "\uFFFC";
    private static final int PLACEHOLDER_COLOR = 0xFFDDDDDD;

    private OnTextChangeListener onTextChangeListener;
    private boolean bold;
    private boolean italic;
    private final ArrayDeque<State> undoStack = new ArrayDeque<>();
    private final ArrayDeque<State> redoStack = new ArrayDeque<>();
    /** Undo / redo is putting back an earlier text: not an edit of its own. */
    private boolean restoring;
    /** insertImage is inserting a picture: it takes no text style. */
    private boolean inserting;
    private int typedStart = -1;
    private int typedEnd = -1;

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.TOP | Gravity.START);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!restoring) {
                    remember();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!restoring && !inserting && count > 0) {
                    typedStart = start;
                    typedEnd = start + count;
                } else {
                    typedStart = -1;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (typedStart >= 0) {
                    int start = Math.min(typedStart, s.length());
                    int end = Math.min(typedEnd, s.length());
                    typedStart = -1;
                    setStyle(s, Typeface.BOLD, bold, start, end);
                    setStyle(s, Typeface.ITALIC, italic, start, end);
                }
                notifyTextChange();
            }
        });
    }

    /** The smallest height of the editing area, in dp; the text starts at its top. */
    public void setEditorHeight(int dp) {
        setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()));
    }

    /** The text size, in sp. */
    public void setEditorFontSize(int sp) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** The grey text shown while the editor is empty. */
    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public void setBold() {
        bold = !bold;
        styleSelection(Typeface.BOLD, bold);
    }

    public void setItalic() {
        italic = !italic;
        styleSelection(Typeface.ITALIC, italic);
    }

    public void undo() {
        if (undoStack.isEmpty()) {
            return;
        }
        redoStack.push(snapshot());
        restore(undoStack.pop());
    }

    public void redo() {
        if (redoStack.isEmpty()) {
            return;
        }
        undoStack.push(snapshot());
        restore(redoStack.pop());
    }

    /** Puts the picture at url in place of the selection, or at the cursor. */
    public void insertImage(String url, String alt) {
        Editable text = getText();
        int selStart = getSelectionStart();
        int selEnd = getSelectionEnd();
        int start = selStart < 0 ? text.length() : Math.min(selStart, selEnd);
        int end = selStart < 0 ? text.length() : Math.max(selStart, selEnd);

        final int maxWidth = contentWidth();
        ColorDrawable placeholder = new ColorDrawable(PLACEHOLDER_COLOR);
        placeholder.setBounds(0, 0, maxWidth, maxWidth * 9 / 16);
        final PictureSpan span = new PictureSpan(placeholder, url, alt);
        SpannableString picture = new SpannableString(IMAGE_CHAR);
        picture.setSpan(span, 0, picture.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        inserting = true;
        try {
            text.replace(start, end, picture);
        } finally {
            inserting = false;
        }

        // The application's Glide: the answer with the url may come after the screen has closed.
        Glide.with(getContext().getApplicationContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>(maxWidth, maxWidth * 2) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);
                float scale = Math.min(1f, (float) maxWidth / resource.getWidth());
                drawable.setBounds(0, 0, Math.round(resource.getWidth() * scale),
                        Math.round(resource.getHeight() * scale));
                span.drawable = drawable;
                // Setting the span again makes the text lay out anew around the new size.
                Editable current = getText();
                int spanStart = current.getSpanStart(span);
                if (spanStart >= 0) {
                    int spanEnd = current.getSpanEnd(span);
                    int flags = current.getSpanFlags(span);
                    current.removeSpan(span);
                    current.setSpan(span, spanStart, spanEnd, flags);
                }
                invalidate();
            }
        });
    }

    private int contentWidth() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels - getPaddingLeft() - getPaddingRight();
        }
        return Math.max(width, 1);
    }

    private void styleSelection(int style, boolean on) {
        int start = Math.min(getSelectionStart(), getSelectionEnd());
        int end = Math.max(getSelectionStart(), getSelectionEnd());
        if (start < 0 || start == end) {
            return;
        }
        remember();
        setStyle(getText(), style, on, start, end);
        notifyTextChange();
    }

    /**
     * Gives [start, end) the style (on) or takes it away (off). Spans of the style that touch the
     * range are joined with it, so that a run of styled text stays one span.
     */
    private static void setStyle(Spannable text, int style, boolean on, int start, int end) {
        if (start >= end) {
            return;
        }
        int newStart = start;
        int newEnd = end;
        for (StyleSpan span : text.getSpans(Math.max(start - 1, 0), Math.min(end + 1, text.length()), StyleSpan.class)) {
            if (span.getStyle() != style) {
                continue;
            }
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            if (on) {
                if (spanEnd < start || spanStart > end) {
                    continue;
                }
                newStart = Math.min(newStart, spanStart);
                newEnd = Math.max(newEnd, spanEnd);
                text.removeSpan(span);
            } else {
                if (spanEnd <= start || spanStart >= end) {
                    continue;
                }
                text.removeSpan(span);
                if (spanStart < start) {
                    text.setSpan(new StyleSpan(style), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (spanEnd > end) {
                    text.setSpan(new StyleSpan(style), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        if (on) {
            text.setSpan(new StyleSpan(style), newStart, newEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Keeps the text as it is now for undo; a new edit ends what redo could bring back. */
    private void remember() {
        undoStack.push(snapshot());
        redoStack.clear();
    }

    private State snapshot() {
        Editable text = getText();
        SpannableStringBuilder copy = new SpannableStringBuilder(text.toString());
        for (Object span : text.getSpans(0, text.length(), Object.class)) {
            if (span instanceof StyleSpan || span instanceof PictureSpan) {
                copy.setSpan(span, text.getSpanStart(span), text.getSpanEnd(span), text.getSpanFlags(span));
            }
        }
        return new State(copy, getSelectionStart(), getSelectionEnd());
    }

    private void restore(State state) {
        restoring = true;
        try {
            setText(state.text);
        } finally {
            restoring = false;
        }
        int length = getText().length();
        if (state.selectionStart >= 0 && state.selectionEnd >= 0) {
            setSelection(Math.min(state.selectionStart, length), Math.min(state.selectionEnd, length));
        } else {
            setSelection(length);
        }
    }

    private void notifyTextChange() {
        if (onTextChangeListener != null) {
            onTextChangeListener.onTextChange(toHtml());
        }
    }

    /** The content as HTML; each picture as &lt;img src="url" alt="alt"&gt;. */
    private String toHtml() {
        Editable text = getText();
        String html = Html.toHtml(text);
        // Html writes a picture as <img src="url"> only: add each one's alt, in the order of the text.
        final PictureSpan[] pictures = text.getSpans(0, text.length(), PictureSpan.class);
        final Spanned spanned = text;
        Arrays.sort(pictures, new Comparator<PictureSpan>() {
            @Override
            public int compare(PictureSpan a, PictureSpan b) {
                return spanned.getSpanStart(a) - spanned.getSpanStart(b);
            }
        });
        StringBuilder out = new StringBuilder();
        int from = 0;
        for (PictureSpan picture : pictures) {
            String tag = "<img src=\"" + picture.getSource() + "\">";
            int at = html.indexOf(tag, from);
            if (at < 0) {
                continue;
            }
            out.append(html, from, at)
                    .append("<img src=\"").append(picture.getSource())
                    .append("\" alt=\"").append(TextUtils.htmlEncode(picture.alt)).append("\">");
            from = at + tag.length();
        }
        out.append(html, from, html.length());
        return out.toString();
    }

    private static final class State {
        final CharSequence text;
        final int selectionStart;
        final int selectionEnd;

        State(CharSequence text, int selectionStart, int selectionEnd) {
            this.text = text;
            this.selectionStart = selectionStart;
            this.selectionEnd = selectionEnd;
        }
    }

    /**
     * A picture in the text; its drawable is replaced once the picture has loaded, and is drawn
     * with its bottom on the line's bottom.
     */
    private static final class PictureSpan extends ImageSpan {
        Drawable drawable;
        final String alt;

        PictureSpan(Drawable drawable, String source, String alt) {
            super(drawable, source);
            this.drawable = drawable;
            this.alt = alt == null ? "" : alt;
        }

        @Override
        public Drawable getDrawable() {
            return drawable;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Rect bounds = drawable.getBounds();
            if (fm != null) {
                fm.ascent = -bounds.bottom;
                fm.descent = 0;
                fm.top = fm.ascent;
                fm.bottom = 0;
            }
            return bounds.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            canvas.save();
            canvas.translate(x, bottom - drawable.getBounds().bottom);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
