/*
 * Turns an inflated layout into its generated binding object for this module's 29 layouts. A
 * static table first maps each layout resource id to a local number from 1 to 29. getDataBinder
 * then switches on that number and checks that the root view's tag names the expected layout
 * before it constructs the binding. Layouts missing from the table return null, and
 * collectDependencies supplies the other modules' mappers that cover their own layouts.
 * getLayoutId maps a tag string back to a layout id through a shared map.
 */
package com.lorrizo.voca;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.BindingVariableNames;
import app.bindings.LayoutIdMap;

import com.lorrizo.voca.ai.R;
import com.lorrizo.voca.databinding.ActivityActivitiesBindingImpl;
import com.lorrizo.voca.databinding.ActivityCallBindingImpl;
import com.lorrizo.voca.databinding.ActivityCallSummaryBindingImpl;
import com.lorrizo.voca.databinding.ActivityGuideBindingImpl;
import com.lorrizo.voca.databinding.ActivityMainBindingImpl;
import com.lorrizo.voca.databinding.ActivityQuestionBindingImpl;
import com.lorrizo.voca.databinding.ActivityRegisterBindingImpl;
import com.lorrizo.voca.databinding.ActivityStreakBindingImpl;
import com.lorrizo.voca.databinding.ActivitySubscribeBindingImpl;
import com.lorrizo.voca.databinding.DialogPreviewAccessBindingImpl;
import com.lorrizo.voca.databinding.FragmentHomeBindingImpl;
import com.lorrizo.voca.databinding.FragmentProfileBindingImpl;
import com.lorrizo.voca.databinding.FragmentProgressBindingImpl;
import com.lorrizo.voca.databinding.FragmentTopicModeBindingImpl;
import com.lorrizo.voca.databinding.FragmentWordBindingImpl;
import com.lorrizo.voca.databinding.ItemProfileRowBindingImpl;
import com.lorrizo.voca.databinding.OverlayCallGuideBindingImpl;
import com.lorrizo.voca.databinding.SheetCallWordDetailBindingImpl;
import com.lorrizo.voca.databinding.SheetWordDetailBindingImpl;
import com.lorrizo.voca.databinding.ViewCallStartBindingImpl;
import com.lorrizo.voca.databinding.ViewGuestBindingImpl;
import com.lorrizo.voca.databinding.ViewLoadFailedBindingImpl;
import com.lorrizo.voca.databinding.ViewOneTimeOfferBindingImpl;
import com.lorrizo.voca.databinding.ViewProfilePremiumBindingImpl;
import com.lorrizo.voca.databinding.ViewQuestProgressBindingImpl;
import com.lorrizo.voca.databinding.ViewQuestResultBindingImpl;
import com.lorrizo.voca.databinding.ViewSubsGuideBindingImpl;
import com.lorrizo.voca.databinding.ViewSubsItemBindingImpl;
import com.lorrizo.voca.databinding.ViewSubsStartBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Capacity 29 matches the number of entries put below. SparseIntArray.get returns 0 for a
     * missing key, so 0 marks a layout this module does not own, which is why the local numbers
     * start at 1.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

    static {
        // Each local number here must equal the case label below that builds the same layout's
        // binding, so a new layout needs both an entry and a case. For example, fragment_home maps
        // to 11, and case 11 builds FragmentHomeBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_activities, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_summary, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_streak, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscribe, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_preview_access, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic_mode, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_word, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_row, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overlay_call_guide, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_call_word_detail, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_word_detail, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_call_start, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_guest, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_load_failed, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_one_time_offer, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_profile_premium, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_quest_progress, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_quest_result, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_subs_guide, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_subs_item, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_subs_start, 29);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id that is not in the table reads as 0 and is turned away here before the view
        // is touched.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The layout's identity is checked through the root view's tag, so a view with no tag is
        // treated as an error rather than a silent null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only the tag made of "layout/", the layout name and "_0";
        // fragment_home, for example, must carry "layout/fragment_home_0". A mismatch throws
        // IllegalArgumentException naming the received tag, so a view inflated from a different
        // layout is never bound to the wrong class.
        switch (localizedLayoutId) {
            case 1:
                if ("layout/activity_activities_0".equals(tag)) {
                    return new ActivityActivitiesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_activities is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_call_0".equals(tag)) {
                    return new ActivityCallBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_call is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_call_summary_0".equals(tag)) {
                    return new ActivityCallSummaryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_call_summary is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_guide_0".equals(tag)) {
                    return new ActivityGuideBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_question_0".equals(tag)) {
                    return new ActivityQuestionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_question is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_register_0".equals(tag)) {
                    return new ActivityRegisterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
            case 8:
                if ("layout/activity_streak_0".equals(tag)) {
                    return new ActivityStreakBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_streak is invalid. Received: " + tag);
            case 9:
                if ("layout/activity_subscribe_0".equals(tag)) {
                    return new ActivitySubscribeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_subscribe is invalid. Received: " + tag);
            case 10:
                if ("layout/dialog_preview_access_0".equals(tag)) {
                    return new DialogPreviewAccessBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_preview_access is invalid. Received: " + tag);
            case 11:
                if ("layout/fragment_home_0".equals(tag)) {
                    return new FragmentHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            case 12:
                if ("layout/fragment_profile_0".equals(tag)) {
                    return new FragmentProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
            case 13:
                if ("layout/fragment_progress_0".equals(tag)) {
                    return new FragmentProgressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_progress is invalid. Received: " + tag);
            case 14:
                if ("layout/fragment_topic_mode_0".equals(tag)) {
                    return new FragmentTopicModeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_topic_mode is invalid. Received: " + tag);
            case 15:
                if ("layout/fragment_word_0".equals(tag)) {
                    return new FragmentWordBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_word is invalid. Received: " + tag);
            // Cases 16 to 29 repeat the same check, and each number must agree with its entry in
            // the static table.
            case 16:
                if ("layout/item_profile_row_0".equals(tag)) {
                    return new ItemProfileRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_profile_row is invalid. Received: " + tag);
            case 17:
                if ("layout/overlay_call_guide_0".equals(tag)) {
                    return new OverlayCallGuideBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for overlay_call_guide is invalid. Received: " + tag);
            case 18:
                if ("layout/sheet_call_word_detail_0".equals(tag)) {
                    return new SheetCallWordDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sheet_call_word_detail is invalid. Received: " + tag);
            case 19:
                if ("layout/sheet_word_detail_0".equals(tag)) {
                    return new SheetWordDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sheet_word_detail is invalid. Received: " + tag);
            case 20:
                if ("layout/view_call_start_0".equals(tag)) {
                    return new ViewCallStartBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_call_start is invalid. Received: " + tag);
            case 21:
                if ("layout/view_guest_0".equals(tag)) {
                    return new ViewGuestBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_guest is invalid. Received: " + tag);
            case 22:
                if ("layout/view_load_failed_0".equals(tag)) {
                    return new ViewLoadFailedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_load_failed is invalid. Received: " + tag);
            case 23:
                if ("layout/view_one_time_offer_0".equals(tag)) {
                    return new ViewOneTimeOfferBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_one_time_offer is invalid. Received: " + tag);
            case 24:
                if ("layout/view_profile_premium_0".equals(tag)) {
                    return new ViewProfilePremiumBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_profile_premium is invalid. Received: " + tag);
            case 25:
                if ("layout/view_quest_progress_0".equals(tag)) {
                    return new ViewQuestProgressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_quest_progress is invalid. Received: " + tag);
            case 26:
                if ("layout/view_quest_result_0".equals(tag)) {
                    return new ViewQuestResultBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_quest_result is invalid. Received: " + tag);
            case 27:
                if ("layout/view_subs_guide_0".equals(tag)) {
                    return new ViewSubsGuideBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_subs_guide is invalid. Received: " + tag);
            case 28:
                if ("layout/view_subs_item_0".equals(tag)) {
                    return new ViewSubsItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_subs_item is invalid. Received: " + tag);
            case 29:
                if ("layout/view_subs_start_0".equals(tag)) {
                    return new ViewSubsStartBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_subs_start is invalid. Received: " + tag);
            // The table holds only the numbers 1 to 29 and every one of them has a case, so this
            // branch is not reached from the lookup; it returns null like an unknown layout.
            default:
                return null;
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The multi-root form never builds a binding. For a known layout it only requires a tag on
        // the first view, then returns null in every case; a null or empty array skips even that
        // check.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 4 fits the four mappers added here; each comes from another library or module
        // and handles that module's own layouts.
        ArrayList<DataBinderMapper> result = new ArrayList<>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.android.appfw.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.lorrizo.request.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int id) {
        // Returns whatever BindingVariableNames.variableNames holds for the id, with no fallback
        // of its own.
        return BindingVariableNames.variableNames.get(id);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag, or one missing from LayoutIdMap.layoutIds, gives 0, the same value the table
        // above uses for an unknown layout. The assignment inside the condition runs only when the
        // tag is non-null.
        if (tag == null || (tmpVal = LayoutIdMap.layoutIds.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }
}
