// Stand-in for Minecraft type net.minecraft.world.level.block.entity.SignBlockEntity: front and back text of a sign, and its wax.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class SignBlockEntity extends BlockEntity {
    private SignText frontText = new SignText();
    private boolean isWaxed;

    public SignBlockEntity(BlockPos pos, BlockState state) { this(BlockEntityTypes.SIGN, pos, state); }
    protected SignBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    public boolean isWaxed() { return isWaxed; }
    /**
     * The slot is ignored, so the front text is always returned; a Minecraft sign also keeps back
     * text, saved as back_text.
     */
    public SignText getText(SignTextSlot slot) { return frontText; }

    @Override
    protected void loadAdditional(ValueInput input) {
        frontText = input.read("front_text", SignText.CODEC).orElseGet(SignText::new);
        isWaxed = input.getBooleanOr("is_waxed", false);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        output.store("front_text", SignText.CODEC, frontText);
        output.putBoolean("is_waxed", isWaxed);
    }
}
