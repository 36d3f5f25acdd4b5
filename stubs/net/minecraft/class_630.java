// Stand-in for the host (Minecraft): a model part's pivot, rotation in radians, and scale.
package net.minecraft;

public class class_630 {
	public float field_3657, field_3656, field_3655;
	public float field_3654, field_3675, field_3674;
	public float field_37938 = 1, field_37939 = 1, field_37940 = 1;

	public void method_17138(class_630 other) {
		field_3657 = other.field_3657;
		field_3656 = other.field_3656;
		field_3655 = other.field_3655;
		field_3654 = other.field_3654;
		field_3675 = other.field_3675;
		field_3674 = other.field_3674;
		field_37938 = other.field_37938;
		field_37939 = other.field_37939;
		field_37940 = other.field_37940;
	}
}
