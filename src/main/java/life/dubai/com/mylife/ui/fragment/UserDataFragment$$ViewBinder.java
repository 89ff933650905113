/*
 * Connects the fragment's layout to its view fields: bind looks up each view in the source by
 * resource id, casts it to the field's declared type and stores it on the target, and unbind sets
 * the same fields back to null. The two methods list the same fields in the same order, so a field
 * added to one must be added to the other. Otherwise it either keeps a stale view after unbind or
 * is never set. The quoted text passed with each lookup names the field in the error raised when a
 * view is missing or has the wrong type.
 */
package life.dubai.com.mylife.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import life.dubai.com.mylife.R;

/**
 * The bound T extends UserDataFragment lets this binder fill subclasses of the fragment too. It
 * writes the fields directly, so they must stay visible within this package rather than private.
 */
public class UserDataFragment$$ViewBinder<T extends UserDataFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each found view is only needed until
        // the cast that follows assigns it.
        View view;
        // findRequiredView throws instead of returning null when the id is absent from the given
        // source, so every id listed here must exist in the fragment's layout.
        view = finder.findRequiredView(source, R.id.gallery_hint, "field 'galleryHint'");
        // castView narrows the plain View to the field's type, here a TextView, and raises an
        // error quoting the field name when the layout uses a different widget class.
        target.galleryHint = finder.castView(view, R.id.gallery_hint, "field 'galleryHint'");
        view = finder.findRequiredView(source, R.id.tv_emotional, "field 'tv_emotional'");
        target.tv_emotional = finder.castView(view, R.id.tv_emotional, "field 'tv_emotional'");
        view = finder.findRequiredView(source, R.id.tv_height, "field 'tv_height'");
        target.tv_height = finder.castView(view, R.id.tv_height, "field 'tv_height'");
        view = finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'");
        target.tv_weight = finder.castView(view, R.id.tv_weight, "field 'tv_weight'");
        view = finder.findRequiredView(source, R.id.tv_constellation, "field 'tv_constellation'");
        target.tv_constellation = finder.castView(view, R.id.tv_constellation, "field 'tv_constellation'");
        view = finder.findRequiredView(source, R.id.ll_gift, "field 'll_gift'");
        target.ll_gift = finder.castView(view, R.id.ll_gift, "field 'll_gift'");
        view = finder.findRequiredView(source, R.id.gift_num, "field 'giftNum'");
        target.giftNum = finder.castView(view, R.id.gift_num, "field 'giftNum'");
        view = finder.findRequiredView(source, R.id.more_gift, "field 'moreGift'");
        target.moreGift = finder.castView(view, R.id.more_gift, "field 'moreGift'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.ll_get_evaluate, "field 'll_get_evaluate'");
        target.ll_get_evaluate = finder.castView(view, R.id.ll_get_evaluate, "field 'll_get_evaluate'");
        view = finder.findRequiredView(source, R.id.evaluate_hint, "field 'evaluateHint'");
        target.evaluateHint = finder.castView(view, R.id.evaluate_hint, "field 'evaluateHint'");
        view = finder.findRequiredView(source, R.id.evaluate_more, "field 'evaluate_more'");
        target.evaluate_more = finder.castView(view, R.id.evaluate_more, "field 'evaluate_more'");
        view = finder.findRequiredView(source, R.id.more_album, "field 'moreAlbum'");
        target.moreAlbum = finder.castView(view, R.id.more_album, "field 'moreAlbum'");
        view = finder.findRequiredView(source, R.id.tv_album, "field 'tv_album'");
        target.tv_album = finder.castView(view, R.id.tv_album, "field 'tv_album'");
        view = finder.findRequiredView(source, R.id.tv_job, "field 'tv_job'");
        target.tv_job = finder.castView(view, R.id.tv_job, "field 'tv_job'");
        view = finder.findRequiredView(source, R.id.tv_gift_hint, "field 'tv_gift_hint'");
        target.tv_gift_hint = finder.castView(view, R.id.tv_gift_hint, "field 'tv_gift_hint'");
        view = finder.findRequiredView(source, R.id.ll_fond, "field 'll_fond'");
        target.ll_fond = finder.castView(view, R.id.ll_fond, "field 'll_fond'");
        view = finder.findRequiredView(source, R.id.ll_fond2, "field 'll_fond2'");
        target.ll_fond2 = finder.castView(view, R.id.ll_fond2, "field 'll_fond2'");
        view = finder.findRequiredView(source, R.id.ll_fond3, "field 'll_fond3'");
        target.ll_fond3 = finder.castView(view, R.id.ll_fond3, "field 'll_fond3'");
        view = finder.findRequiredView(source, R.id.ll_fond4, "field 'll_fond4'");
        target.ll_fond4 = finder.castView(view, R.id.ll_fond4, "field 'll_fond4'");
        view = finder.findRequiredView(source, R.id.ll_fond5, "field 'll_fond5'");
        target.ll_fond5 = finder.castView(view, R.id.ll_fond5, "field 'll_fond5'");
        view = finder.findRequiredView(source, R.id.tv_fond_hint, "field 'tv_fond_hint'");
        target.tv_fond_hint = finder.castView(view, R.id.tv_fond_hint, "field 'tv_fond_hint'");
    }

    /**
     * Nulling every field drops the fragment's references to the old view tree, so fields read
     * after this point are null rather than pointing at detached views.
     */
    @Override
    public void unbind(T target) {
        target.galleryHint = null;
        target.tv_emotional = null;
        target.tv_height = null;
        target.tv_weight = null;
        target.tv_constellation = null;
        target.ll_gift = null;
        target.giftNum = null;
        target.moreGift = null;
        target.recyclerView = null;
        target.ll_get_evaluate = null;
        target.evaluateHint = null;
        target.evaluate_more = null;
        target.moreAlbum = null;
        target.tv_album = null;
        target.tv_job = null;
        target.tv_gift_hint = null;
        target.ll_fond = null;
        target.ll_fond2 = null;
        target.ll_fond3 = null;
        target.ll_fond4 = null;
        target.ll_fond5 = null;
        target.tv_fond_hint = null;
    }
}
