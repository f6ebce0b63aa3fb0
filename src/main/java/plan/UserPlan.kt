/*
 * Makes the model package's UserPlan type usable under the plan package name.
 */
package plan

typealias UserPlan = model.UserPlan
