/*
 * Converts a loaded achievement list into a LOAD_ACHIEVEMENTS_SUCCEEDED event holding one JSON
 * object per achievement, or into LOAD_ACHIEVEMENTS_FAILED with the status code and its message.
 * The requestId from loadAchievements is written before the status check, so both outcomes carry
 * it.
 */
package plugin.gpg;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoadAchievementsCallback implements ResultCallback
{

    LoadAchievementsCallback(
        final GamesPlugin plugin,
        final int requestId)
    {
        this.plugin = plugin;
        this.requestId = requestId;
    }

    final GamesPlugin plugin;
    final int requestId;

    @Override
    public void onResult(final Result result)
    {
        // The cast holds only while this callback is attached to the pending result of
        // Games.Achievements.load, as it is in loadAchievements.
        final Achievements.LoadAchievementsResult achievementResult = (Achievements.LoadAchievementsResult) result;
        final JSONObject object = new JSONObject();

        JsonUtil.putObject(object, "requestId", requestId);

        int statusCode = achievementResult.getStatus().getStatusCode();
        if (statusCode == 0)
        {
            AchievementBuffer achievements = achievementResult.getAchievements();

            JSONArray array = new JSONArray();
            // Every field is copied out while the buffer is still open, because entries must not
            // be read after the release below.
            for (Achievement a : achievements)
            {
                JSONObject achievement = new JSONObject();
                JsonUtil.putString(achievement, "achievementId", a.getAchievementId());
                JsonUtil.putString(achievement, "description", a.getDescription());
                JsonUtil.putString(achievement, "name", a.getName());
                JsonUtil.putObject(achievement, "lastUpdated", a.getLastUpdatedTimestamp());
                // state, and type below, are the library's integer constants, sent as numbers.
                JsonUtil.putObject(achievement, "state", a.getState());

                // Steps default to 0, so a standard achievement reports currentSteps 0 and
                // totalSteps 0, while an incremental one at 3 of 10 reports 3 and 10.
                int currentSteps = 0;
                int totalSteps = 0;

                /* Only incremental achievements report step counts. */
                int type = a.getType();
                if (type == Achievement.TYPE_INCREMENTAL)
                {
                    totalSteps = a.getTotalSteps();
                    currentSteps = a.getCurrentSteps();
                }

                JsonUtil.putObject(achievement, "currentSteps", currentSteps);
                JsonUtil.putObject(achievement, "totalSteps", totalSteps);
                JsonUtil.putObject(achievement, "type", type);

                array.put(achievement);
            }
            // The buffer is released only after every entry has been copied into the array.
            achievements.release();

            JsonUtil.putObject(object, "achievements", array);
            this.plugin.dispatchJsonEvent("LOAD_ACHIEVEMENTS_SUCCEEDED", object);
        }
        else
        {
            // A code not in the map, such as 9999, gets "Unknown Error"; the payload keeps
            // requestId and adds errorId and message.
            String error = GamesPlugin.errorMessages.get(statusCode);
            if (error == null)
                error = "Unknown Error";

            String json;
            try
            {
                object.put("errorId", statusCode);
                object.put("message", error);

                json = object.toString();
            }
            catch(final JSONException je)
            {
                je.printStackTrace();
                // If JSON encoding throws, this fixed text is sent instead.
                json = "{'errorId':-1000,'message':'parse failed'}";
            }

            this.plugin.dispatchEvent("LOAD_ACHIEVEMENTS_FAILED", json);
        }
    }
}
