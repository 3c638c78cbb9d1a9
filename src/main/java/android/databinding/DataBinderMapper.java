/*
 * Maps a layout resource id and its inflated root view to the generated binding class for that
 * layout, and maps a root's tag string back to the layout id. getDataBinder checks that the root's
 * tag names the same layout before it builds the binding. getLayoutId runs the same relation the
 * other way over the same twenty-two layouts, and convertBrIdToString resolves a BR id through a
 * fixed name table. The class keeps no instance state, so its methods may be called in any order
 * and from any number of instances.
 */
package android.databinding;

import android.view.View;

import com.zalvevio.R;
import com.zalvevio.databinding.ActivityCouponCenterBindingImpl;
import com.zalvevio.databinding.ActivityFeedbackBindingImpl;
import com.zalvevio.databinding.ActivityGoodsClassifyRankinglistBindingImpl;
import com.zalvevio.databinding.ActivityGoodsRankinglistBindingImpl;
import com.zalvevio.databinding.ActivityRegisterBindingImpl;
import com.zalvevio.databinding.ActivitySerachGoodsListBindingImpl;
import com.zalvevio.databinding.ActivityUpdataPasswordBindingImpl;
import com.zalvevio.databinding.ActivityUserBalanceBindingImpl;
import com.zalvevio.databinding.ActivityUserCouponBindingImpl;
import com.zalvevio.databinding.ActivityUserIntegralBindingImpl;
import com.zalvevio.databinding.ActivityWelfareBindingImpl;
import com.zalvevio.databinding.FragmentHometabBindingImpl;
import com.zalvevio.databinding.FragmentHometabBySontabBindingImpl;
import com.zalvevio.databinding.FragmentHometabIncludeTitlebarBindingImpl;
import com.zalvevio.databinding.FragmentHometabIncludeTopbodyBindingImpl;
import com.zalvevio.databinding.FragmentRankingTabBindingImpl;
import com.zalvevio.databinding.FragmentWelfareListBindingImpl;
import com.zalvevio.databinding.ItemIncomedetailBindingImpl;
import com.zalvevio.databinding.ItemNewCouponBindingImpl;
import com.zalvevio.databinding.ItemNewCouponCenterBindingImpl;
import com.zalvevio.databinding.ItemSubordinateBindingImpl;
import com.zalvevio.databinding.ViewAddressSelectorBindingImpl;

/**
 * Stands in for the mapper the data binding compiler writes into the app: DataBindingUtil asks it
 * for the binding of a layout. A data-bound layout's root carries the tag "layout/<name>_0"; a
 * root without that tag is not the layout the caller named.
 */
class DataBinderMapper {
    /**
     * minSdkVersion of the app; ViewDataBinding keeps its own tag under R.id.dataBinding from 14 on.
     */
    final static int TARGET_MIN_SDK = 19;

    /**
     * Nothing needs setting up, because every lookup below works only from its arguments and
     * constants.
     */
    public DataBinderMapper() {
    }

    /**
     * Returns a new binding for the single root view of layoutId, or null when layoutId is none of
     * the listed layouts, so callers must read null as "not a data-bound layout". For a listed
     * layout, a root with no tag throws RuntimeException and a root with a different tag throws
     * IllegalArgumentException, which names the layout and the tag received.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The switch keys on the resource id the caller asked for, not on the tag, so the tag only
        // confirms the choice. For example, R.layout.item_subordinate with the root tag
        // "layout/item_subordinate_0" builds an ItemSubordinateBindingImpl.
        switch (layoutId) {
            case R.layout.activity_coupon_center: {
                // getTag() reads the view's plain tag, the one set on the layout's root, and not
                // any keyed tag stored under a resource id.
                Object tag = view.getTag();
                // A missing tag and a wrong tag are reported with different exception types, so a
                // caller can tell a root with no tag from a root of another layout.
                if (tag == null) throw new RuntimeException("view must have a tag");
                // Calling equals on the literal accepts a tag of any type. A non-String tag fails
                // the match and falls to the exception below, so no cast error is raised.
                if ("layout/activity_coupon_center_0".equals(tag)) {
                    return new ActivityCouponCenterBindingImpl(bindingComponent, view);
                }
                // For example, a root tagged "layout/activity_feedback_0" passed with the
                // activity_coupon_center id ends here: a tag that is valid for another layout
                // still fails, because each case accepts only its own tag.
                throw new IllegalArgumentException("The tag for activity_coupon_center is invalid. Received: " + tag);
            }
            case R.layout.activity_feedback: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_feedback_0".equals(tag)) {
                    return new ActivityFeedbackBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
            }
            // The comparison is exact, so "layout/activity_goods_rankinglist_0" never satisfies
            // this case and this case's tag never satisfies the next one, even though the two
            // names share most of their text.
            case R.layout.activity_goods_classify_rankinglist: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_goods_classify_rankinglist_0".equals(tag)) {
                    return new ActivityGoodsClassifyRankinglistBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_goods_classify_rankinglist is invalid. Received: " + tag);
            }
            case R.layout.activity_goods_rankinglist: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_goods_rankinglist_0".equals(tag)) {
                    return new ActivityGoodsRankinglistBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_goods_rankinglist is invalid. Received: " + tag);
            }
            case R.layout.activity_register: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_register_0".equals(tag)) {
                    return new ActivityRegisterBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
            }
            // The expected tag must match the layout file name character for character, spelled as
            // it is written here, or inflation of this layout fails with the exception below.
            case R.layout.activity_serach_goods_list: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_serach_goods_list_0".equals(tag)) {
                    return new ActivitySerachGoodsListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_serach_goods_list is invalid. Received: " + tag);
            }
            // Same rule as above: the tag text is compared exactly, with no normalising of case or
            // spelling.
            case R.layout.activity_updata_password: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_updata_password_0".equals(tag)) {
                    return new ActivityUpdataPasswordBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_updata_password is invalid. Received: " + tag);
            }
            case R.layout.activity_user_balance: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_user_balance_0".equals(tag)) {
                    return new ActivityUserBalanceBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_balance is invalid. Received: " + tag);
            }
            case R.layout.activity_user_coupon: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_user_coupon_0".equals(tag)) {
                    return new ActivityUserCouponBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_coupon is invalid. Received: " + tag);
            }
            case R.layout.activity_user_integral: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_user_integral_0".equals(tag)) {
                    return new ActivityUserIntegralBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_integral is invalid. Received: " + tag);
            }
            case R.layout.activity_welfare: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_welfare_0".equals(tag)) {
                    return new ActivityWelfareBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_welfare is invalid. Received: " + tag);
            }
            // The four fragment_hometab cases are told apart only by the full tag.
            // "layout/fragment_hometab_0" does not prefix-match
            // "layout/fragment_hometab_by_sontab_0", so each root must carry its own exact tag.
            case R.layout.fragment_hometab: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_hometab_0".equals(tag)) {
                    return new FragmentHometabBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_hometab is invalid. Received: " + tag);
            }
            case R.layout.fragment_hometab_by_sontab: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_hometab_by_sontab_0".equals(tag)) {
                    return new FragmentHometabBySontabBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_hometab_by_sontab is invalid. Received: " + tag);
            }
            case R.layout.fragment_hometab_include_titlebar: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_hometab_include_titlebar_0".equals(tag)) {
                    return new FragmentHometabIncludeTitlebarBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_hometab_include_titlebar is invalid. Received: " + tag);
            }
            // Roots of included layouts such as this one are checked the same way when their
            // binding is requested by this id.
            case R.layout.fragment_hometab_include_topbody: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_hometab_include_topbody_0".equals(tag)) {
                    return new FragmentHometabIncludeTopbodyBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_hometab_include_topbody is invalid. Received: " + tag);
            }
            case R.layout.fragment_ranking_tab: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_ranking_tab_0".equals(tag)) {
                    return new FragmentRankingTabBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ranking_tab is invalid. Received: " + tag);
            }
            case R.layout.fragment_welfare_list: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_welfare_list_0".equals(tag)) {
                    return new FragmentWelfareListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_welfare_list is invalid. Received: " + tag);
            }
            case R.layout.item_incomedetail: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_incomedetail_0".equals(tag)) {
                    return new ItemIncomedetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_incomedetail is invalid. Received: " + tag);
            }
            // item_new_coupon and item_new_coupon_center are separate cases. A root of one passed
            // with the other's id throws, even though one name extends the other.
            case R.layout.item_new_coupon: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_new_coupon_0".equals(tag)) {
                    return new ItemNewCouponBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_new_coupon is invalid. Received: " + tag);
            }
            case R.layout.item_new_coupon_center: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_new_coupon_center_0".equals(tag)) {
                    return new ItemNewCouponCenterBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_new_coupon_center is invalid. Received: " + tag);
            }
            case R.layout.item_subordinate: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_subordinate_0".equals(tag)) {
                    return new ItemSubordinateBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_subordinate is invalid. Received: " + tag);
            }
            // Last listed layout. An id not matched by this or any earlier case skips every tag
            // check and reaches the null return below.
            case R.layout.view_address_selector: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/view_address_selector_0".equals(tag)) {
                    return new ViewAddressSelectorBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_address_selector is invalid. Received: " + tag);
            }
        }
        // Any id outside the cases ends here with null rather than an exception. That includes 0,
        // which getLayoutId returns for an unknown tag and which is never a resource id.
        return null;
    }

    /**
     * Only layouts with a merge root bind several views; the app has none.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null for every layoutId, including the twenty-two listed above, so binding these
        // layouts through a View array never yields a binding.
        return null;
    }

    /**
     * Layout id for a root tag such as "layout/item_subordinate_0", or 0 for an unknown tag.
     */
    int getLayoutId(String tag) {
        // The null check must come first, because a switch on a null String throws
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        // A String switch matches with equals, so the lookup needs the exact text. For example,
        // "layout/item_subordinate_0" gives R.layout.item_subordinate, while
        // "layout/item_subordinate" or "Layout/item_subordinate_0" falls through to 0.
        switch (tag) {
            // Each tag here is the same literal that getDataBinder checks for the matching id, so
            // the two switches must be changed together when a layout is added or renamed.
            case "layout/activity_coupon_center_0":
                return R.layout.activity_coupon_center;
            case "layout/activity_feedback_0":
                return R.layout.activity_feedback;
            case "layout/activity_goods_classify_rankinglist_0":
                return R.layout.activity_goods_classify_rankinglist;
            case "layout/activity_goods_rankinglist_0":
                return R.layout.activity_goods_rankinglist;
            case "layout/activity_register_0":
                return R.layout.activity_register;
            case "layout/activity_serach_goods_list_0":
                return R.layout.activity_serach_goods_list;
            case "layout/activity_updata_password_0":
                return R.layout.activity_updata_password;
            case "layout/activity_user_balance_0":
                return R.layout.activity_user_balance;
            case "layout/activity_user_coupon_0":
                return R.layout.activity_user_coupon;
            case "layout/activity_user_integral_0":
                return R.layout.activity_user_integral;
            case "layout/activity_welfare_0":
                return R.layout.activity_welfare;
            case "layout/fragment_hometab_0":
                return R.layout.fragment_hometab;
            case "layout/fragment_hometab_by_sontab_0":
                return R.layout.fragment_hometab_by_sontab;
            case "layout/fragment_hometab_include_titlebar_0":
                return R.layout.fragment_hometab_include_titlebar;
            case "layout/fragment_hometab_include_topbody_0":
                return R.layout.fragment_hometab_include_topbody;
            case "layout/fragment_ranking_tab_0":
                return R.layout.fragment_ranking_tab;
            case "layout/fragment_welfare_list_0":
                return R.layout.fragment_welfare_list;
            case "layout/item_incomedetail_0":
                return R.layout.item_incomedetail;
            case "layout/item_new_coupon_0":
                return R.layout.item_new_coupon;
            case "layout/item_new_coupon_center_0":
                return R.layout.item_new_coupon_center;
            case "layout/item_subordinate_0":
                return R.layout.item_subordinate;
            // Last mapping. Any tag not listed, including an empty string, falls to the 0 below.
            case "layout/view_address_selector_0":
                return R.layout.view_address_selector;
        }
        // 0 stands for "no layout" because no resource id is 0. Passing it on to getDataBinder
        // simply returns null.
        return 0;
    }

    /**
     * The bounds check runs before indexing, so an id outside the table returns null instead of
     * throwing ArrayIndexOutOfBoundsException. With the one-entry table, id 0 gives "_all", and
     * ids -1 or 1 give null.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Names of the BR ids, indexed by id.
     */
    private static class InnerBrLookup {
        /**
         * An entry's position in the array is its BR id, so entries must stay in id order.
         * Inserting a name before "_all" would shift every lookup by one.
         */
        static String[] sKeys = new String[]{
            "_all"};
    }
}
