package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's entity: its world and position. */
public record Entity(Level level, Vec3 position) {
}
