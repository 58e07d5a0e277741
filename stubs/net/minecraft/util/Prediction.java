// Stand-in for Minecraft's Prediction: who shows a dropped stack first.
package net.minecraft.util;

public enum Prediction {
    SERVER_ONLY
}
