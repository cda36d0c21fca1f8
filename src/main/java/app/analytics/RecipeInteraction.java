/*
 * Names the recipe actions that can be reported, from cooking today, bookmarking and planning to
 * moving, editing, deleting and sharing. Each constant is built with a lowercase key, but the text
 * callers get from getValue comes from a switch that maps each constant to a fixed Chinese display
 * label.
 */
package app.analytics;

import kotlin.NoWhenBranchMatchedException;

public enum RecipeInteraction {
  VALUE_RECIPE_INTERACTION_COOK_TODAY("cook_today"),
  VALUE_RECIPE_INTERACTION_ADD_BOOKMARK("add_bookmark"),
  VALUE_RECIPE_INTERACTION_REMOVE_BOOKMARK("remove_bookmark"),
  VALUE_RECIPE_INTERACTION_ADD_TO_COLLECTION("add_to_collection"),
  VALUE_RECIPE_INTERACTION_ADD_TO_MY_WEEK("add_to_my_week"),
  VALUE_RECIPE_INTERACTION_ADD_TO_SHOPPING_LIST("add_to_shopping_list"),
  EVENT_RECIPE_INTERACTION_ADD_TO_CREATED_RECIPES("add_to_createdrecipes"),
  VALUE_RECIPE_INTERACTION_MOVE("move"),
  VALUE_RECIPE_INTERACTION_REMOVE("remove"),
  VALUE_RECIPE_INTERACTION_CANCEL("cancel"),
  VALUE_RECIPE_INTERACTION_EDIT("edit_recipe"),
  VALUE_RECIPE_INTERACTION_DELETE("delete"),
  VALUE_RECIPE_INTERACTION_SHARE_RECIPE("share_recipe"),
  VALUE_RECIPE_INTERACTION_SHARE_INGREDIENTS("share_ingredients"),
  VALUE_RECIPE_INTERACTION_ADD_TO_CREATED_RECIPES_PROMOTION("add_to_createdrecipes_promotion");

  /**
   * Set once per constant by the constructor; final, so it cannot change after the enum is loaded.
   */
  private final String value;

  RecipeInteraction(String value) {
    this.value = value;
  }

  /**
   * Each of the fifteen constants has its own case, so the result is a fixed label per constant;
   * for example VALUE_RECIPE_INTERACTION_CANCEL matches its case and returns 取消.
   */
  public final String getValue() {
    switch (this) {
      case VALUE_RECIPE_INTERACTION_COOK_TODAY:
        return "今日烹饪";
      case VALUE_RECIPE_INTERACTION_ADD_BOOKMARK:
        return "添加书签";
      case VALUE_RECIPE_INTERACTION_REMOVE_BOOKMARK:
        return "移除书签";
      case VALUE_RECIPE_INTERACTION_ADD_TO_COLLECTION:
        return "添加到专辑";
      case VALUE_RECIPE_INTERACTION_ADD_TO_MY_WEEK:
        return "添加到“烹饪计划”";
      case VALUE_RECIPE_INTERACTION_ADD_TO_SHOPPING_LIST:
        return "添加到“食材采购清单”";
      case EVENT_RECIPE_INTERACTION_ADD_TO_CREATED_RECIPES:
        return "添加至已创建食谱";
      case VALUE_RECIPE_INTERACTION_MOVE:
        return "安排到其他时间";
      case VALUE_RECIPE_INTERACTION_REMOVE:
        return "移除";
      case VALUE_RECIPE_INTERACTION_CANCEL:
        return "取消";
      case VALUE_RECIPE_INTERACTION_EDIT:
        return "编辑食谱";
      case VALUE_RECIPE_INTERACTION_DELETE:
        return "删除";
      case VALUE_RECIPE_INTERACTION_SHARE_RECIPE:
        return "分享食谱";
      case VALUE_RECIPE_INTERACTION_SHARE_INGREDIENTS:
        return "分享食材";
      case VALUE_RECIPE_INTERACTION_ADD_TO_CREATED_RECIPES_PROMOTION:
        return "添加到创建食谱推广";
      // Every current constant has a case above, so this branch is reached only if a constant is
      // added without one; it then throws Kotlin's unchecked NoWhenBranchMatchedException rather
      // than returning null.
      default:
        throw new NoWhenBranchMatchedException();
    }
  }
}
