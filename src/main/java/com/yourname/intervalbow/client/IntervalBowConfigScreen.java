/*
 * Settings screen for instantIntervalMode, chargeTicks and cooldownTicks in ModConfig. The mode
 * button writes to ModConfig on each click, while the two number fields are only parsed and
 * written by Save. Cancel and method_25419 go back to the parent without saving the fields, though
 * a mode that was toggled stays changed in memory.
 */
package com.yourname.intervalbow.client;

import com.yourname.intervalbow.config.ModConfig;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class IntervalBowConfigScreen extends class_437 {
	private final class_437 parent;

	private class_4185 instantIntervalModeButton;
	private class_342 chargeTicksField;
	private class_342 cooldownTicksField;

	public IntervalBowConfigScreen(class_437 parent) {
		super(class_2561.method_43470("Interval Bow Config"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		int centerX = this.field_22789 / 2;
		// Layout works down from this y: the fields sit at 94 and 134, just below the labels that
		// method_25394 draws at 82 and 122.
		int y = 52;

		// The click flips the static flag at once and relabels the button from the new value.
		instantIntervalModeButton = method_37063(class_4185.method_46430(modeText(), button -> {
			ModConfig.instantIntervalMode = !ModConfig.instantIntervalMode;
			button.method_25355(modeText());
		}).method_46434(centerX - 90, y, 180, 20).method_46431());

		y += 42;

		chargeTicksField = new class_342(this.field_22793, centerX - 60, y, 120, 20, class_2561.method_43470("chargeTicks"));
		chargeTicksField.method_1852(Integer.toString(ModConfig.chargeTicks));
		// Each edit is filtered again; setting text that is already clean changes nothing, so the
		// filter settles after one pass.
		chargeTicksField.method_1863(ignored -> sanitizeIntField(chargeTicksField));
		method_37063(chargeTicksField);

		y += 40;

		cooldownTicksField = new class_342(this.field_22793, centerX - 60, y, 120, 20, class_2561.method_43470("cooldownTicks"));
		cooldownTicksField.method_1852(Integer.toString(ModConfig.cooldownTicks));
		cooldownTicksField.method_1863(ignored -> sanitizeIntField(cooldownTicksField));
		method_37063(cooldownTicksField);

		int buttonY = this.field_22790 - 50;
		method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> {
			applyAndSave();
			if (this.field_22787 != null) this.field_22787.method_1507(parent);
		}).method_46434(centerX - 105, buttonY, 100, 20).method_46431());

		method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> {
			if (this.field_22787 != null) this.field_22787.method_1507(parent);
		}).method_46434(centerX + 5, buttonY, 100, 20).method_46431());
	}

	private class_2561 modeText() {
		return class_2561.method_43470("Instant Interval Mode: " + (ModConfig.instantIntervalMode ? "ON" : "OFF"));
	}

	/**
	 * Keeps digits only, and at most 9 of them, so the text always parses as a non-negative int;
	 * 999999999 is below Integer.MAX_VALUE. For example, "12a-3" becomes "123".
	 */
	private void sanitizeIntField(class_342 field) {
		String value = field.method_1882();
		if (value == null) return;

		// Strip non-digits; the value is parsed on save.
		String sanitized = value.replaceAll("[^0-9]", "");
		if (!sanitized.equals(value)) {
			field.method_1852(sanitized);
		}

		if (sanitized.length() > 9) {
			field.method_1852(sanitized.substring(0, 9));
		}
	}

	/**
	 * Empty fields keep the current values, and the clamps catch a current value that was already
	 * negative, since parsed text has no minus sign.
	 */
	private void applyAndSave() {
		ModConfig.chargeTicks = parseOrDefault(chargeTicksField.method_1882(), ModConfig.chargeTicks);
		ModConfig.cooldownTicks = parseOrDefault(cooldownTicksField.method_1882(), ModConfig.cooldownTicks);

		if (ModConfig.chargeTicks < 0) ModConfig.chargeTicks = 0;
		if (ModConfig.cooldownTicks < 0) ModConfig.cooldownTicks = 0;

		ModConfig.save();
	}

	private int parseOrDefault(String value, int fallback) {
		try {
			if (value == null || value.isEmpty()) return fallback;
			return Integer.parseInt(value);
		} catch (Exception ignored) {
			return fallback;
		}
	}

	/**
	 * Draws the background first, then the widgets through super, then the title and labels on
	 * top.
	 */
	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		this.method_25420(context, mouseX, mouseY, delta);
		super.method_25394(context, mouseX, mouseY, delta);

		int centerX = this.field_22789 / 2;
		context.method_27534(this.field_22793, class_2561.method_43470("Interval Bow"), centerX, 20, 0xFFFFFF);
		context.method_51433(this.field_22793, "chargeTicks (legacy mode)", centerX - 140, 82, 0xFFFFFF, false);
		context.method_51433(this.field_22793, "cooldownTicks (shared)", centerX - 140, 122, 0xFFFFFF, false);
		context.method_51433(this.field_22793, "Config: " + ModConfig.getConfigPath(), 10, this.field_22790 - 15, 0xAAAAAA, false);
		context.method_51433(this.field_22793, "Keybind: O (Controls > Interval Bow)", 10, this.field_22790 - 30, 0xAAAAAA, false);
	}

	@Override
	public boolean method_25422() {
		return false;
	}

	/**
	 * Goes back to the parent, as Cancel does, without saving the number fields.
	 */
	@Override
	public void method_25419() {
		if (this.field_22787 != null) this.field_22787.method_1507(parent);
	}
}
