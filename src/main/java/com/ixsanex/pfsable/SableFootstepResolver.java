/*
 * Maps a world block position under an entity onto a block of the sub-level the entity rides or
 * stands in, so footstep code sees that block instead of air. resolveState picks the sub-level,
 * transforms the position into its local frame, searches nearby local cells for a non-air block
 * and caches the hit for the current thread. checkCollision must come next with the same world
 * position to reuse that cache; it tests the collider against the block's shape in local space and
 * then clears the cache. A null from either method means no sub-level answer was found.
 */
package com.ixsanex.pfsable;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public final class SableFootstepResolver {
    /**
     * When true, the debug helpers log each resolution, miss and collision result at info level.
     */
    private static final boolean DEBUG_LOGGING = false;
    // Footing found by the last resolveState call, consumed by the following checkCollision call.
    private static final ThreadLocal<ResolvedFooting> LAST_RESOLVED_FOOTING = new ThreadLocal<>();

    private SableFootstepResolver() {
    }

    /**
     * Returns the block's appearance as seen from above. It returns null and clears the cache when
     * the entity has no tracking, vehicle or containing sub-level, or when no footing is found.
     */
    @Nullable
    public static BlockState resolveState(Entity entity, BlockPos worldPos) {
        SubLevel currentSubLevel = Sable.HELPER.getTrackingOrVehicleSubLevel(entity);
        if (currentSubLevel == null) {
            currentSubLevel = Sable.HELPER.getContaining(entity);
        }
        if (currentSubLevel == null) {
            LAST_RESOLVED_FOOTING.remove();
            return null;
        }

        Level level = entity.level();
        // Uses the block centre so the inverse pose lands inside a local cell rather than on a
        // cell edge; for example, a local probe of (3.5, 10.5, -2.5) floors to the base cell (3,
        // 10, -3) in findFooting.
        Vec3 localProbe = currentSubLevel.logicalPose().transformPositionInverse(Vec3.atCenterOf(worldPos));
        ResolvedFooting footing = findFooting(level, currentSubLevel, worldPos, localProbe);
        if (footing == null) {
            LAST_RESOLVED_FOOTING.remove();
            debugMiss("state", worldPos, localProbe, currentSubLevel);
            return null;
        }

        // Cached before returning so the following checkCollision can reuse the footing without
        // searching again.
        LAST_RESOLVED_FOOTING.set(footing);
        BlockState resolved = footing.state.getAppearance(level, footing.storagePos, Direction.UP, footing.state, footing.storagePos);
        debug("state", worldPos, footing.localPos, footing.storagePos, footing.state, resolved);
        return resolved;
    }

    /**
     * Returns null, leaving the caller's own check in place, when the cached footing is missing or
     * belongs to another world position. The cache is cleared on every path, so a second call for
     * the same position also returns null.
     */
    @Nullable
    public static Boolean checkCollision(Level level, BlockPos worldPos, AABB worldCollider) {
        ResolvedFooting footing = LAST_RESOLVED_FOOTING.get();
        if (footing == null || !footing.worldPos.equals(worldPos)) {
            LAST_RESOLVED_FOOTING.remove();
            return null;
        }

        // The world collider is transformed in place into the sub-level's local frame, so it
        // shares coordinates with the storage position.
        BoundingBox3d localCollider = new BoundingBox3d(worldCollider);
        localCollider.transformInverse(footing.subLevel.logicalPose(), localCollider);
        Boolean collided = checkShapeCollision(footing.state, level, footing.storagePos, localCollider.toMojang());
        LAST_RESOLVED_FOOTING.remove();
        debugCollision(worldPos, footing.localPos, footing.storagePos, footing.state, collided);
        return collided;
    }

    /**
     * Falls back to the outline shape when the collision shape is empty, and treats a block with
     * neither as collided. Only the shape's overall bounds are tested, so a partial block counts
     * as its bounding box.
     */
    private static Boolean checkShapeCollision(BlockState state, Level level, BlockPos pos, AABB collider) {
        VoxelShape shape = state.getCollisionShape(level, pos);
        if (shape.isEmpty()) {
            shape = state.getShape(level, pos);
        }
        if (shape.isEmpty()) {
            return true;
        }
        return shape.bounds().move(pos).intersects(collider);
    }

    @Nullable
    private static ResolvedFooting findFooting(Level level, SubLevel subLevel, BlockPos worldPos, Vec3 localProbe) {
        BlockPos base = BlockPos.containing(localProbe.x, localProbe.y, localProbe.z);
        // Checked in order: the probe cell, one and two below it, the four horizontal neighbours,
        // then those neighbours one below. The first non-air block wins, so a block directly under
        // the probe beats any side block.
        BlockPos[] candidates = new BlockPos[] {
                base,
                base.below(),
                base.below(2),
                base.north(),
                base.south(),
                base.east(),
                base.west(),
                base.north().below(),
                base.south().below(),
                base.east().below(),
                base.west().below()
        };

        for (BlockPos localPos : candidates) {
            // The local cell is looked up directly in the entity's level, and the same position is
            // recorded as both local and storage position.
            BlockPos storagePos = localPos;
            BlockState state = level.getBlockState(storagePos);
            if (!state.isAir()) {
                return new ResolvedFooting(worldPos, localPos.immutable(), storagePos.immutable(), state, subLevel);
            }
        }
        return null;
    }

    private static void debug(String kind, BlockPos worldPos, BlockPos localPos, BlockPos statePos, BlockState state, @Nullable BlockState resolved) {
        if (DEBUG_LOGGING) {
            PFSable.LOGGER.info("{} world {} local {} stored {} {} -> {}", kind, worldPos, localPos, statePos, state, resolved);
        }
    }

    private static void debugMiss(String kind, BlockPos worldPos, Vec3 localProbe, SubLevel subLevel) {
        if (DEBUG_LOGGING) {
            PFSable.LOGGER.info("{} miss world {} local probe {} on {}", kind, worldPos, localProbe, subLevel);
        }
    }

    private static void debugCollision(BlockPos worldPos, BlockPos localPos, BlockPos statePos, BlockState state, Boolean collided) {
        if (DEBUG_LOGGING) {
            PFSable.LOGGER.info("collision world {} local {} stored {} {} -> {}", worldPos, localPos, statePos, state, collided);
        }
    }

    /**
     * Snapshot of one resolution: the world position it answers, the matched cell, its state, and
     * the sub-level whose pose converts colliders.
     */
    private record ResolvedFooting(BlockPos worldPos, BlockPos localPos, BlockPos storagePos, BlockState state, SubLevel subLevel) {
    }
}
