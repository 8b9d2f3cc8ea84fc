/*
 * Sets up HTTP Basic login for the API against one in-memory account whose name and password come
 * from the spring.security.user settings, and publishes the OpenAPI document. The account's
 * password is BCrypt-hashed when the user store is built, and the same encoder bean then checks
 * the passwords sent with each request. The filter chain leaves the Swagger and API-doc paths
 * open, requires that account for everything under /api, and lets every other path through.
 */
package com.velverio.admin.config;

import org.springdoc.core.GroupedOpenApi;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.provisioning.InMemoryUserDetailsManager;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
@EnableWebSecurity
public class SecurityConfig implements WebMvcConfigurer {

    // The API's Basic account comes from the settings, so each deployment sets its own
    @Value("${spring.security.user.name}")
    private String username;

    @Value("${spring.security.user.password}")
    private String password;

    /**
     * Runs once at startup, so the configured password is hashed a single time and a settings
     * change applies only after a restart.
     */
    @Bean
    public InMemoryUserDetailsManager userDetailsService() {
        UserDetails user = User.withUsername(username)
            .password(passwordEncoder().encode(password))
            .roles("USER")
            .build();
        return new InMemoryUserDetailsManager(user);
    }

    @Bean
    public PasswordEncoder passwordEncoder() {
        return new BCryptPasswordEncoder();
    }

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {
        // With CSRF off, POST, PUT and DELETE calls carrying Basic credentials need no CSRF token.
        http
        	.cors().and()
            .csrf().disable()
            .authorizeRequests()
            .antMatchers("/v3/api-docs/**", "/swagger-ui/**", "/swagger-ui.html").permitAll()
            .antMatchers("/api/**").authenticated()
            .antMatchers("/api/users").authenticated()
            .antMatchers("/api/user-statuses").authenticated()
            .antMatchers("/api/timeslots").authenticated()
            .antMatchers("/api/supports").authenticated()
            .antMatchers("/api/support-issues").authenticated()
            .antMatchers("/api/redeem").authenticated()
            .antMatchers("/api/saved-loc").authenticated()
            .antMatchers("/api/machines").authenticated()
            .antMatchers("/api/machine-points").authenticated()
            .antMatchers("/api/home-points").authenticated()
            .antMatchers("/api/deactivated-users").authenticated()
            .antMatchers("/api/deactivated-reasons").authenticated()
            .antMatchers("/api/admins").authenticated()
            .antMatchers("/api/drivers").authenticated()
            .antMatchers("/api/driver-statuses").authenticated()
            .antMatchers("/api/dropoff-locations").authenticated()
            .antMatchers("/api/dropoff-points").authenticated()
            .antMatchers("/api/faqs").authenticated()
            .antMatchers("/api/items").authenticated()
            .antMatchers("/api/offload-locations").authenticated()
            .antMatchers("/api/offload-points").authenticated()
            .antMatchers("/api/pickups").authenticated()
            .antMatchers("/api/pickup-statuses").authenticated()
            .antMatchers("/api/rate-lists").authenticated()
            .antMatchers("/api/skipped-pickups").authenticated()
            .antMatchers("/api/skip-reasons").authenticated()
            .antMatchers("/api/notifications").authenticated()
            .antMatchers("/api/user-notifications").authenticated()
            .anyRequest().permitAll()
            .and()
            .httpBasic();

        return http.build();
    }
    
    @Bean
    public GroupedOpenApi publicApi() {
      // A single documentation group matching every path, so all controller endpoints appear in
      // the generated docs.
      return GroupedOpenApi.builder()
              .group("springshop-public")
              .pathsToMatch("/**")
              .build();
    }
	
}
