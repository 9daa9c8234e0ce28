package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

/** Stand-in for Minecraft's block shape: one box, or empty when bounds is null. */
public record VoxelShape(AABB bounds) {
    public boolean isEmpty() {
        return bounds == null;
    }
}
