/*
 * Turns the result of an incrementImmediate call into an INCREMENT_ACHIEVEMENT_SUCCEEDED or
 * INCREMENT_ACHIEVEMENT_FAILED event, echoing the achievement id, the requested step count and the
 * requestId.
 */
package plugin.gpg;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievements;

import org.json.JSONException;
import org.json.JSONObject;

final class IncrementAchievementCallback implements ResultCallback
{

    IncrementAchievementCallback(
        final GamesPlugin plugin,
        final int numSteps,
        final int requestId)
    {
        this.plugin = plugin;
        this.numSteps = numSteps;
        this.requestId = requestId;
    }

    final GamesPlugin plugin;
    final int numSteps;
    final int requestId;

    @Override
    public void onResult(final Result result)
    {
        // The cast holds only while this callback is attached to an achievement update result, as
        // it is in incrementAchievement.
        final Achievements.UpdateAchievementResult incResult = (Achievements.UpdateAchievementResult) result;
        final JSONObject object = new JSONObject();

        JsonUtil.putString(object, "achievementId", incResult.getAchievementId());
        // numSteps is the amount requested, not the achievement's current or total steps.
        JsonUtil.putObject(object, "numSteps", numSteps);
        JsonUtil.putObject(object, "requestId", requestId);

        int statusCode = incResult.getStatus().getStatusCode();
        if (statusCode == 0)
            this.plugin.dispatchJsonEvent("INCREMENT_ACHIEVEMENT_SUCCEEDED", object);
        else
        {
            // For example, status 3002 adds errorId 3002 and the message "Cannot increment
            // non-incremental achievement." to the fields already set, while a code absent from
            // the map gets "Unknown Error".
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

            this.plugin.dispatchEvent("INCREMENT_ACHIEVEMENT_FAILED", json);
        }
    }
}
