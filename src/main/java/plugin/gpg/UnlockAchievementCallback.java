/*
 * Turns the result of unlockImmediate into an UNLOCK_ACHIEVEMENT_SUCCEEDED or
 * UNLOCK_ACHIEVEMENT_FAILED event carrying the achievement id and requestId, plus errorId and
 * message on failure.
 */
package plugin.gpg;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievements;

import org.json.JSONException;
import org.json.JSONObject;

final class UnlockAchievementCallback implements ResultCallback
{

    UnlockAchievementCallback(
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
        // The cast holds only while this callback is attached to an achievement update result, as
        // it is in unlockAchievement.
        final Achievements.UpdateAchievementResult unlockResult = (Achievements.UpdateAchievementResult) result;
        final JSONObject object = new JSONObject();

        // The id is read from the result, not from the request; putString turns a null id into "".
        JsonUtil.putString(object, "achievementId", unlockResult.getAchievementId());
        JsonUtil.putObject(object, "requestId", requestId);

        int statusCode = unlockResult.getStatus().getStatusCode();
        if (statusCode == 0)
            this.plugin.dispatchJsonEvent("UNLOCK_ACHIEVEMENT_SUCCEEDED", object);
        else
        {
            // For example, status 3000 sends errorId 3000 with the message that an incremental
            // achievement cannot be unlocked directly; unmapped codes get "Unknown Error".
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

            this.plugin.dispatchEvent("UNLOCK_ACHIEVEMENT_FAILED", json);
        }
    }
}
