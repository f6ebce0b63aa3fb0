/*
 * Two plans, normal and premium, declared in that ordinal order.
 */
package model

enum class UserPlan {
    NORMAL_PLAN,
    PREMIUM_PLAN
}
