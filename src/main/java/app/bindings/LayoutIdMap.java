/*
 * Static lookup from layout tag strings to the matching R.layout resource ids, filled once when
 * the class loads; every key follows the pattern layout/<resource name>_0.
 */
package app.bindings;

import com.lorrizo.voca.ai.R;

import java.util.HashMap;

// Layout tags mapped to their layout resource ids.
public abstract class LayoutIdMap
{
    /**
     * Maps each layout tag to its layout id; an
     * unknown tag yields null. With initial capacity 29 and the default load factor 0.75, the
     * table starts at 32 buckets with a threshold of 24, so inserting the 29 entries below causes
     * one resize.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(29);
    
    static {
        // Key and resource must stay in step: activity_activities maps from
        // layout/activity_activities_0, and a new layout needs both its resource and a matching
        // entry here.
        LayoutIdMap.layoutIds.put("layout/activity_activities_0", R.layout.activity_activities);
        LayoutIdMap.layoutIds.put("layout/activity_call_0", R.layout.activity_call);
        LayoutIdMap.layoutIds.put("layout/activity_call_summary_0", R.layout.activity_call_summary);
        LayoutIdMap.layoutIds.put("layout/activity_guide_0", R.layout.activity_guide);
        LayoutIdMap.layoutIds.put("layout/activity_main_0", R.layout.activity_main);
        LayoutIdMap.layoutIds.put("layout/activity_question_0", R.layout.activity_question);
        LayoutIdMap.layoutIds.put("layout/activity_register_0", R.layout.activity_register);
        LayoutIdMap.layoutIds.put("layout/activity_streak_0", R.layout.activity_streak);
        LayoutIdMap.layoutIds.put("layout/activity_subscribe_0", R.layout.activity_subscribe);
        LayoutIdMap.layoutIds.put("layout/dialog_preview_access_0", R.layout.dialog_preview_access);
        LayoutIdMap.layoutIds.put("layout/fragment_home_0", R.layout.fragment_home);
        LayoutIdMap.layoutIds.put("layout/fragment_profile_0", R.layout.fragment_profile);
        LayoutIdMap.layoutIds.put("layout/fragment_progress_0", R.layout.fragment_progress);
        LayoutIdMap.layoutIds.put("layout/fragment_topic_mode_0", R.layout.fragment_topic_mode);
        LayoutIdMap.layoutIds.put("layout/fragment_word_0", R.layout.fragment_word);
        LayoutIdMap.layoutIds.put("layout/item_profile_row_0", R.layout.item_profile_row);
        LayoutIdMap.layoutIds.put("layout/overlay_call_guide_0", R.layout.overlay_call_guide);
        LayoutIdMap.layoutIds.put("layout/sheet_call_word_detail_0", R.layout.sheet_call_word_detail);
        LayoutIdMap.layoutIds.put("layout/sheet_word_detail_0", R.layout.sheet_word_detail);
        LayoutIdMap.layoutIds.put("layout/view_call_start_0", R.layout.view_call_start);
        LayoutIdMap.layoutIds.put("layout/view_guest_0", R.layout.view_guest);
        LayoutIdMap.layoutIds.put("layout/view_load_failed_0", R.layout.view_load_failed);
        LayoutIdMap.layoutIds.put("layout/view_one_time_offer_0", R.layout.view_one_time_offer);
        LayoutIdMap.layoutIds.put("layout/view_profile_premium_0", R.layout.view_profile_premium);
        LayoutIdMap.layoutIds.put("layout/view_quest_progress_0", R.layout.view_quest_progress);
        LayoutIdMap.layoutIds.put("layout/view_quest_result_0", R.layout.view_quest_result);
        LayoutIdMap.layoutIds.put("layout/view_subs_guide_0", R.layout.view_subs_guide);
        LayoutIdMap.layoutIds.put("layout/view_subs_item_0", R.layout.view_subs_item);
        // Last of the 29 entries; putting a duplicate key would replace the earlier id without any
        // error.
        LayoutIdMap.layoutIds.put("layout/view_subs_start_0", R.layout.view_subs_start);
    }
}
