/*
 * Keeps the mod's settings in public static fields, reads them from a JSON file in the Fabric
 * config directory and writes them back to it. load writes the current values out when the file is
 * missing; otherwise it scans the text for each key, keeps a field's current value when the key is
 * absent or unreadable, and then clamps the timings. save writes every field in a fixed layout
 * that the scanner in match can read back. Both methods swallow every exception, so a failed read
 * or write leaves the fields as they were.
 */
package com.yourname.intervalbow.config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Minimal JSON config (no deps). Saves to config/intervalbow.json.
 */
public final class ModConfig {
    public static boolean instantIntervalMode = true;

    // Timings (bows)
    public static int chargeTicks = 20;
    public static int cooldownTicks = 10;

    // Crossbows
    public static boolean crossbowAutoPullTime = true;
    public static int crossbowChargeTicks = 25;

    // Analog tap timings (bows)
    public static boolean autoChargeOnTap = true;
    public static int releaseDelayTicks = 4;
    public static int maxChargeWaitTicks = 100;
    public static int bowChargeTicks = 20;

    // QoL
    public static boolean noSlowWhileDrawing = true;
    public static boolean lockInputsWhileCharging = true;

    private static final String FILE_NAME = "intervalbow.json";

    private ModConfig() {}

    public static Path getConfigPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }

    /**
     * An exception partway through leaves the fields read so far updated and skips all the
     * clamping below.
     */
    public static void load() {
        try {
            Path p = getConfigPath();
            // A missing file is created from the current values, which are the defaults on first
            // run; the return skips parsing.
            if (!Files.exists(p)) {
                save();
                return;
            }
            String json = Files.readString(p, StandardCharsets.UTF_8);

            // Parse values
            instantIntervalMode = readBool(json, "instantIntervalMode", instantIntervalMode);
            // Each read passes the field's own value as the fallback, so an absent or malformed
            // key changes nothing.
            chargeTicks = readInt(json, "chargeTicks", chargeTicks);
            cooldownTicks = readInt(json, "cooldownTicks", cooldownTicks);

            crossbowAutoPullTime = readBool(json, "crossbowAutoPullTime", crossbowAutoPullTime);
            crossbowChargeTicks = readInt(json, "crossbowChargeTicks", crossbowChargeTicks);

            autoChargeOnTap = readBool(json, "autoChargeOnTap", autoChargeOnTap);
            releaseDelayTicks = readInt(json, "releaseDelayTicks", releaseDelayTicks);
            maxChargeWaitTicks = readInt(json, "maxChargeWaitTicks", maxChargeWaitTicks);
            bowChargeTicks = readInt(json, "bowChargeTicks", bowChargeTicks);

            noSlowWhileDrawing = readBool(json, "noSlowWhileDrawing", noSlowWhileDrawing);
            lockInputsWhileCharging = readBool(json, "lockInputsWhileCharging", lockInputsWhileCharging);

            // Validate/clamp
            chargeTicks = Math.max(0, chargeTicks);
            cooldownTicks = Math.max(0, cooldownTicks);
            crossbowChargeTicks = Math.max(0, crossbowChargeTicks);
            releaseDelayTicks = Math.max(0, releaseDelayTicks);
            // bowChargeTicks is clamped to at least 1, while the other tick values may be 0.
            bowChargeTicks = Math.max(1, bowChargeTicks);
            // The wait must cover the charge plus the release delay: with bowChargeTicks 20 and
            // releaseDelayTicks 4 the floor is 24, so 100 stays 100 and 10 becomes 24.
            maxChargeWaitTicks = Math.max(bowChargeTicks + releaseDelayTicks, maxChargeWaitTicks);
        } catch (Exception ignored) { }
    }

    public static void save() {
        try {
            Path p = getConfigPath();
            // Creates the config directory if it does not exist yet, before the write.
            Files.createDirectories(p.getParent());
            // Every entry ends in a comma or newline, which match uses to find where a value ends;
            // the last entry has no comma.
            String json = "{\n" +
                    "  \"instantIntervalMode\": " + instantIntervalMode + ",\n" +
                    "  \"chargeTicks\": " + chargeTicks + ",\n" +
                    "  \"cooldownTicks\": " + cooldownTicks + ",\n" +
                    "  \"crossbowAutoPullTime\": " + crossbowAutoPullTime + ",\n" +
                    "  \"crossbowChargeTicks\": " + crossbowChargeTicks + ",\n" +
                    "  \"autoChargeOnTap\": " + autoChargeOnTap + ",\n" +
                    "  \"releaseDelayTicks\": " + releaseDelayTicks + ",\n" +
                    "  \"maxChargeWaitTicks\": " + maxChargeWaitTicks + ",\n" +
                    "  \"bowChargeTicks\": " + bowChargeTicks + ",\n" +
                    "  \"noSlowWhileDrawing\": " + noSlowWhileDrawing + ",\n" +
                    "  \"lockInputsWhileCharging\": " + lockInputsWhileCharging + "\n" +
                    "}\n";
            // Overwrites any existing file with the current field values.
            Files.writeString(p, json, StandardCharsets.UTF_8);
        } catch (Exception ignored) { }
    }

    // --- tiny helpers ---
    private static int readInt(String json, String key, int def) {
        String v = match(json, key);
        // Absent or non-integer text returns def: "25" gives 25, while "25.5" or "\"25\"" gives
        // def.
        try { return v == null ? def : Integer.parseInt(v); } catch (Exception e) { return def; }
    }
    private static boolean readBool(String json, String key, boolean def) {
        String v = match(json, key);
        if (v == null) return def;
        // Case is ignored, so "TRUE" reads as true; any other text, including a quoted "true",
        // returns def.
        if ("true".equalsIgnoreCase(v)) return true;
        if ("false".equalsIgnoreCase(v)) return false;
        return def;
    }
    private static String match(String json, String key) {
        // Takes the first place the quoted key appears anywhere in the text, without checking that
        // it is a key.
        int i = json.indexOf("\"" + key + "\"");
        if (i < 0) return null;
        int c = json.indexOf(':', i);
        if (c < 0) return null;
        int s = c + 1;
        while (s < json.length() && Character.isWhitespace(json.charAt(s))) s++;
        int e = s;
        while (e < json.length()) {
            char ch = json.charAt(e);
            // The value runs up to the first comma, line break or closing brace: for
            // "chargeTicks": 20, it returns "20".
            if (ch == ',' || ch == '\n' || ch == '\r' || ch == '}') break;
            e++;
        }
        return json.substring(s, e).trim();
    }
}
