// Stand-in for the host (Minecraft): the player model, its twelve parts at their vanilla pivots, and the pose
// that turns the head and lays sleeves, pants, jacket and hat over their parts.
package net.minecraft;

public class class_591<T extends class_1309> {
	public final class_630 field_3398 = new class_630(), field_3394 = new class_630();
	public final class_630 field_3391 = new class_630(), field_3483 = new class_630();
	public final class_630 field_3401 = new class_630(), field_3486 = new class_630();
	public final class_630 field_27433 = new class_630(), field_3484 = new class_630();
	public final class_630 field_3392 = new class_630(), field_3479 = new class_630();
	public final class_630 field_3397 = new class_630(), field_3482 = new class_630();

	public class_591() {
		pivot(-5, 2, field_3401, field_3486);
		pivot(5, 2, field_27433, field_3484);
		pivot(-1.9F, 12, field_3392, field_3479);
		pivot(1.9F, 12, field_3397, field_3482);
	}

	private static void pivot(float x, float y, class_630... parts) {
		for (class_630 part : parts) {
			part.field_3657 = x;
			part.field_3656 = y;
		}
	}

	public void method_17087(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		field_3398.field_3675 = (float) Math.toRadians(netHeadYaw);
		field_3398.field_3654 = (float) Math.toRadians(headPitch);
		field_3394.method_17138(field_3398);
		field_3483.method_17138(field_3391);
		field_3486.method_17138(field_3401);
		field_3484.method_17138(field_27433);
		field_3479.method_17138(field_3392);
		field_3482.method_17138(field_3397);
	}
}
