/*
 * Routes data events to the shared frame sender. The type code fixed at construction chooses how
 * each event object is cast and wrapped. Codes 0 to 3 handle consent, a string pair, origin
 * attributes and session info. Any other code treats the event as a string. Each branch that sends
 * builds one frame and passes it to FrameSender's single instance.
 */
package app.core;

import java.util.HashMap;
import java.util.Objects;

public final class FlurryFrameDispatcher implements DataListener {
    /**
     * Fixed per instance and picks the branch of onEvent, so one instance handles one kind of
     * event.
     */
    public final int type;

    public FlurryFrameDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final void onEvent(Object obj) {
        switch (this.type) {
            case 0:
                Consent consent = (Consent)obj;
                // A null consent is only logged at level 2, and no frame is sent.
                if (consent == null) {
                    FlurryLogger.log(2, "ConsentFrame", "Consent is null, do not send the frame.");
                } else {
                    com.flurry.sdk.y1 consentData = new com.flurry.sdk.y1(consent.isGdprScope(), consent.getConsentStrings());
                    CodedFrame consentFrame = new CodedFrame(consentData, 5);
                    FrameSender.getInstance().send(consentFrame);
                }
                break;
            case 1:
                StringPairData pair = (StringPairData)obj;
                String str = pair.first;
                String str2 = pair.second;
                // A frame is sent when at least one string is non-empty; for example (null, "")
                // sends nothing, while ("", "x") sends.
                if ((str != null && !str.isEmpty()) || (str2 != null && !str2.isEmpty())) {
                    StringPairFrame pairData = new StringPairFrame(str, str2);
                    WrappedFrame pairFrame = new WrappedFrame(pairData);
                    FrameSender.getInstance().send(pairFrame);
                }
                break;
            case 2:
                // A null event fails here with NullPointerException, although the event's contents
                // are not read afterwards.
                Objects.requireNonNull((OriginAttributeData)obj);
                HashMap map = new HashMap();
                map.put("fl.origin.attribute.version", null);
                // Over ten entries, the map is replaced by one entry holding the original count as
                // text, so 12 entries become {fl.parameter.limit.exceeded=12}.
                if (map.size() > 10) {
                    int size = map.size();
                    FlurryLogger.log(2, "OriginAttributeFrame", "MaxOriginParams exceeded: " + size);
                    map.clear();
                    map.put("fl.parameter.limit.exceeded", String.valueOf(size));
                }
                com.flurry.sdk.c2 originData = new com.flurry.sdk.c2(null, map);
                CodedFrame originFrame = new CodedFrame(originData, 8);
                FrameSender.getInstance().send(originFrame);
                break;
            case 3:
                com.flurry.sdk.c sessionInfo = (com.flurry.sdk.c)obj;
                // A null session object skips the refresh and the send but still reaches the
                // string built below.
                if (sessionInfo != null) {
                    SessionTracker.refresh();
                    SessionSettings settings = sessionInfo.d;
                    // The second argument is 3 only when settings exist and are enabled; missing
                    // or disabled settings give 1.
                    com.flurry.sdk.h2 sessionData = new com.flurry.sdk.h2(sessionInfo.a, (settings == null || !settings.enabled) ? 1 : 3, sessionInfo.b, sessionInfo.c);
                    com.flurry.sdk.g2 sessionFrame = new com.flurry.sdk.g2(sessionData);
                    FrameSender.getInstance().send(sessionFrame);
                }
                String sessionLog = "SessionInfoData".concat(String.valueOf(sessionInfo));
                break;
            default:
                // Every unlisted type code lands here, so the event must be a String or the cast
                // throws ClassCastException.
                String str3 = (String)obj;
                com.flurry.sdk.q1 timeZoneData = new com.flurry.sdk.q1(str3);
                WrappedFrame timeZoneFrame = new WrappedFrame(timeZoneData);
                FrameSender.getInstance().send(timeZoneFrame);
                String timeZoneLog = "TimeZoneProvider".concat(String.valueOf(str3));
                break;
        }
    }
}
