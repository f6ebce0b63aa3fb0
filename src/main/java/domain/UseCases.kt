/*
 * Two aliases that give the user-plan get and set use cases domain names.
 */
package domain

typealias HomePreferencesUseCase = usecase.GetUserPlanUseCase
typealias ConfigStateUseCase = usecase.SetUserPlanUseCase
