/*
 * Mirrors a wager block entity into a container screen, with 27 read-only preview slots showing
 * one page of its rewards and 14 synced data values holding phase, rounds, timers, paging, totals,
 * flags, theme, pact and a revision stamp. refresh() copies all of this from the block entity and
 * runs on construction and before every broadcastChanges, so the client reads state only through
 * the accessor methods. Buttons arrive as integers packed by command(), and clickMenuButton
 * unpacks them and drops any whose state stamp no longer matches. Accepted buttons then run claim,
 * risk, paging or pact cycling, followed by a refresh and rebroadcast. With a null block entity,
 * refresh writes nothing and every button is refused.
 */
package bravonix.avarune.wager;

import java.util.List;

import bravonix.avarune.ServerConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class WagerMenu extends AbstractContainerMenu {
  public static final int PAGE_SIZE = 27;

  private final WagerBlockEntity ark;
  private final Player viewer;
  private final BlockPos pos;
  private final SimpleContainer preview = new SimpleContainer(PAGE_SIZE);
  /**
   * Indices 0 to 13, read by the accessors below; 8, 9 and 10 are written only when the viewer's
   * level is a ServerLevel.
   */
  private final ContainerData data = new SimpleContainerData(14);
  /**
   * Server-side page cursor, moved by buttons 2 and 3 and clamped into range by refresh.
   */
  private int page;

  public WagerMenu(int id, Inventory inventory, BlockPos pos, WagerBlockEntity ark) {
    super(WagerContent.MENU.get(), id);
    this.ark = ark;
    this.viewer = inventory.player;
    this.pos = pos.immutable();
    for (int i = 0; i < PAGE_SIZE; i++) {
      // Lays out 9 columns by 3 rows of 18-pixel cells from (79, 112); for example, slot 10 sits
      // at column 1, row 1, so (97, 130). These slots refuse both pickup and placement.
      addSlot(new Slot(preview, i, 79 + (i % 9) * 18, 112 + (i / 9) * 18) {
        @Override
        public boolean mayPickup(Player player) {
          return false;
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
          return false;
        }
      });
    }
    addDataSlots(data);
    refresh();
  }

  public int phase() {
    return data.get(0);
  }

  public int completed() {
    return data.get(1);
  }

  public int enemies() {
    return data.get(2);
  }

  public int seconds() {
    return data.get(3);
  }

  public int page() {
    return data.get(4);
  }

  public int pages() {
    // Floors at 1 so the page count never reads zero, even before any value has been synced.
    return Math.max(1, data.get(5));
  }

  public int totalItems() {
    return data.get(6);
  }

  public boolean canDecide() {
    return data.get(7) == 1 && (phase() == WagerBlockEntity.Phase.OFFER.ordinal() || phase() == WagerBlockEntity.Phase.CHOICE.ordinal());
  }

  public int nextEnemies() {
    return data.get(8);
  }

  public int roundSeconds() {
    return data.get(9);
  }

  public boolean canRisk() {
    // Risking also needs fewer than MAX_ROUNDS completed rounds and the server-computed flag at
    // index 10.
    return canDecide() && completed() < WagerBlockEntity.MAX_ROUNDS && data.get(10) == 1;
  }

  public WagerTheme theme() {
    // Clamping maps an out-of-range synced value to the first or last theme instead of throwing.
    return WagerTheme.values()[Math.clamp(data.get(11), 0, WagerTheme.values().length - 1)];
  }

  public WagerPact pact() {
    return WagerPact.values()[Math.clamp(data.get(12), 0, WagerPact.values().length - 1)];
  }

  // Packs the action with the current state so clicks made against a stale screen are rejected.
  public int command(int action) {
    // Example: revision 2, 3 rounds completed, phase ordinal 1 and action 4 give (60 + 15 + 1) * 8
    // + 4 = 612. The parts decode apart only while action stays below 8, the phase ordinal below 5
    // and completed below 6.
    return (data.get(13) * 30 + completed() * 5 + phase()) * 8 + action;
  }

  private void refresh() {
    if (ark == null) return;
    List<ItemStack> rewards = ark.rewards();
    // Ceiling division: 28 rewards give (28 + 26) / 27 = 2 pages, and 0 rewards give 0, which is
    // raised to 1.
    int pages = Math.max(1, (rewards.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    // Needed because paging buttons add or subtract 1 without bounds and the reward list can
    // shrink.
    page = Math.clamp(page, 0, pages - 1);
    for (int i = 0; i < PAGE_SIZE; i++) {
      int index = page * PAGE_SIZE + i;
      // Slots past the end of the list show empty; with 28 rewards, page 1 shows reward 27 in slot
      // 0 and leaves the rest blank.
      preview.setItem(i, index < rewards.size() ? rewards.get(index) : ItemStack.EMPTY);
    }
    data.set(0, ark.phase().ordinal());
    data.set(1, ark.completed());
    data.set(2, ark.remainingEnemies());
    data.set(3, ark.secondsLeft());
    data.set(4, page);
    data.set(5, pages);
    // Counts items across stacks rather than the number of stacks.
    data.set(6, rewards.stream().mapToInt(ItemStack::getCount).sum());
    data.set(7, ark.availableFor(viewer) ? 1 : 0);
    data.set(11, ark.theme().ordinal());
    data.set(12, ark.pact().ordinal());
    data.set(13, ark.choiceRevision());
    if (viewer.level() instanceof ServerLevel server) {
      // Previews the size of the next round, which is completed rounds plus one.
      data.set(8, WagerWaves.enemyCount(server, pos, viewer, ark.completed() + 1));
      data.set(9, ark.roundSeconds());
      data.set(10, ServerConfig.WAGERS_ENABLED.get()
              && server.getDifficulty() != Difficulty.PEACEFUL
              && !WagerEvents.busy(viewer, ark) ? 1 : 0);
    }
  }

  @Override
  public void broadcastChanges() {
    refresh();
    super.broadcastChanges();
  }

  @Override
  public boolean clickMenuButton(Player player, int command) {
    // Negative commands are refused before unpacking, since % and / would give negative parts.
    if (ark == null || command < 0 || !stillValid(player)) return false;
    int action = command % 8;
    int generation = command / 8;
    // Compares against the block entity's live values, so a click built before a claim, risk or
    // phase change no longer matches and is dropped.
    if (generation != ark.choiceRevision() * 30 + ark.completed() * 5 + ark.phase().ordinal()) return false;
    boolean result;
    if (action == 0) {
      result = ark.claim(player);
    } else if (action == 1) {
      result = ark.risk(player);
    } else if (action == 2 || action == 3) {
      page += action == 2 ? -1 : 1;
      result = true;
    } else if (action == 4) {
      result = ark.cyclePact(player);
    } else return false;
    // Pushes the new state at once so the clicking player sees the result of the action.
    refresh();
    broadcastChanges();
    // A successful risk closes the screen for the player.
    if (result && action == 1 && player instanceof ServerPlayer serverPlayer) serverPlayer.closeContainer();
    return result;
  }

  @Override
  public boolean stillValid(Player player) {
    // Stays valid only while the same block entity remains at pos and the player is within 8
    // blocks (64 squared) of the block's centre.
    return player.level().getBlockEntity(pos) instanceof WagerBlockEntity live
        && (ark == null || live == ark)
        && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64;
  }

  @Override
  public ItemStack quickMoveStack(Player player, int index) {
    // Shift-click does nothing and, like the empty clicked override, keeps preview items from
    // being moved.
    return ItemStack.EMPTY;
  }

  @Override
  public void clicked(int slot, int button, ContainerInput input, Player player) {
  }
}
