/*
 * Checks the footstep lookup and foot collision expected from PFSolverMixin, through Example's
 * harness. JUnit makes a fresh instance per test, so the level and player are new each time, while
 * the static Sable.HELPER keeps its contents across tests. Under TURNED, PROBE maps to LOCAL,
 * where board puts planks before each test.
 */
package com.ixsanex.pfsable.mixin;

import static net.minecraft.world.level.block.state.BlockState.AIR;
import static org.junit.Assert.*;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.SubLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import org.joml.Vector3d;
import org.junit.Before;
import org.junit.Test;

public class FootstepTest extends Example {
    static final BlockPos PROBE = new BlockPos(100, 64, 20);
    static final BlockPos LOCAL = new BlockPos(0, 0, 0);
    final BlockState planks = new BlockState("planks", FULL, FULL, null);
    final BlockState stone = new BlockState("stone", FULL, FULL, null);

    @Before
    public void board() {
        level.put(LOCAL, planks);
    }

    BlockState step() {
        return getBlockStateAt(player, PROBE);
    }

    boolean collides(BlockState state, BlockPos pos) {
        // The collider is always the foot over PROBE; pos only names the block being checked.
        return checkCollision(level, state, pos, FOOT.move(PROBE));
    }

    @Test
    public void stepSoundsLikeTheSubLevelBlockOrWhatItShows() {
        assertSame(planks, step());
        level.put(LOCAL, new BlockState("framed", FULL, FULL, stone));
        assertSame(stone, step());
    }

    @Test
    public void collisionIsTestedAgainstTheBlockShapeInSubLevelSpace() {
        assertTrue(collides(step(), PROBE));
        level.put(LOCAL, new BlockState("ghost", AIR.collision(), AIR.outline(), null));
        assertTrue(collides(step(), PROBE));
        level.put(LOCAL, AIR);
        // A turn about Y keeps heights, so the foot spans local y 0.9 to 1.1 while the block one
        // below ends at y 0. Even a full outline there is expected to miss.
        level.put(LOCAL.below(), new BlockState("carpet", AIR.collision(), FULL, null));
        assertFalse(collides(step(), PROBE));
    }

    @Test
    public void footingIsSearchedInOrderWithinReach() {
        BlockPos o = LOCAL;
        level.put(o, AIR);
        // Three below lies past every searched spot, so no footing is found and the step gives
        // air.
        level.put(o.below(3), planks);
        assertTrue(step().isAir());
        BlockPos[] order = {o, o.below(), o.below(2), o.north(), o.south(), o.east(), o.west(),
                o.north().below(), o.south().below(), o.east().below(), o.west().below()};
        // Filling from last to first means each new block outranks all those already placed, so
        // each step must return the newest.
        for (int i = order.length - 1; i >= 0; i--) {
            BlockState state = new BlockState("b" + i, FULL, FULL, null);
            level.put(order[i], state);
            assertSame(state, step());
        }
    }

    @Test
    public void trackedSubLevelWinsOverContainingAndNoneLeavesAir() {
        level.put(new BlockPos(0, 0, 500), stone);
        // This pose maps PROBE's centre to local (0.5, 0.5, 500.5), block (0, 0, 500), where stone
        // sits; its bounds contain the player.
        Sable.HELPER.subLevels.add(new SubLevel(new Pose3d(new Vector3d(-400, 64, 21), TURNED.orientation()), new AABB(100, 64, 20, 101, 66, 21)));
        assertSame(planks, step());
        Sable.HELPER.carried.remove(player);
        assertSame(stone, step());
        Sable.HELPER.subLevels.clear();
        assertTrue(step().isAir());
    }

    @Test
    public void presenceFootstepsAnswersForWorldBlocksOtherPositionsAndSecondChecks() {
        // After a step only the next collision check is answered. A check at another position uses
        // it up, and at PROBE it is true once.
        step();
        assertFalse(collides(AIR, PROBE.east()));
        assertFalse(collides(AIR, PROBE));
        step();
        assertTrue(collides(AIR, PROBE));
        assertFalse(collides(AIR, PROBE));
        step();
        // With a world block at PROBE the check is not answered true, and the step reports that
        // world block.
        level.put(PROBE, stone);
        assertFalse(collides(AIR, PROBE));
        assertSame(stone, step());
    }
}
