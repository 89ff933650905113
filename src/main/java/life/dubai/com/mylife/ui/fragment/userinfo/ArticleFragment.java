package life.dubai.com.mylife.ui.fragment.userinfo;

import java.util.Map;

import life.dubai.com.mylife.ui.fragment.maslow.AllFragment;

/**
 * 文章: the articles of the profile's user (argument userId), ten a page; like one or open it.
 */
public class ArticleFragment extends AllFragment {

    @Override
    protected String listUrl() {
        return "http://203.0.113.10:8080/show/twoType/list/";
    }

    @Override
    protected void putListParams(Map<String, Object> params) {
        params.put("twoTypeName", "文章");
        params.put("userId", getArguments().getInt("userId"));
    }

    /** "article": on the owner's own article the detail page offers the showcase. */
    @Override
    protected String openFrom() {
        return "article";
    }
}
